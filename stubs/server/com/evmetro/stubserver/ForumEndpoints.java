package com.evmetro.stubserver;

/** The stub server's Forum endpoints. */
final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(StubServer server) {
    }
}
