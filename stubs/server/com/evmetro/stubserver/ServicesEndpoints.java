package com.evmetro.stubserver;

/**
 * The stub server's Services endpoints: convenience payments and recharge, the message centre and private chat, daily sign-in, shake, auctions.
 */
final class ServicesEndpoints {

    private ServicesEndpoints() {
    }

    static void register(final StubServer server) {
        // the convenience services: groups of items, each linking to its screen
        server.route("convenience/index", request -> server.state("services").getAsJsonArray("convenience"));
    }
}
