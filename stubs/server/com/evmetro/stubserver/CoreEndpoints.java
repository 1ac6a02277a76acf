package com.evmetro.stubserver;

/** The stub server's Core endpoints. */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(StubServer server) {
    }
}
