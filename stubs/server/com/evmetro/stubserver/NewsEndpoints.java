package com.evmetro.stubserver;

/** The stub server's News endpoints. */
final class NewsEndpoints {

    private NewsEndpoints() {
    }

    static void register(StubServer server) {
    }
}
