package com.evmetro.stubserver;

/**
 * The stub server's Common endpoints: the endpoints every area shares: the server's time, uploads, the collect store, verify codes, parameters, ads and the click log.
 */
final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
