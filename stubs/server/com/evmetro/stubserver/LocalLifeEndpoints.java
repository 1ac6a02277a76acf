package com.evmetro.stubserver;

/** The stub server's LocalLife endpoints. */
final class LocalLifeEndpoints {

    private LocalLifeEndpoints() {
    }

    static void register(StubServer server) {
    }
}
