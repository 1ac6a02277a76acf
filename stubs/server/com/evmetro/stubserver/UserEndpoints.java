package com.evmetro.stubserver;

/** The stub server's User endpoints. */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(StubServer server) {
    }
}
