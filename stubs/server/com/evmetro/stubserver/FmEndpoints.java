package com.evmetro.stubserver;

/** The stub server's Fm endpoints. */
final class FmEndpoints {

    private FmEndpoints() {
    }

    static void register(StubServer server) {
    }
}
