package com.evmetro.stubserver;

/**
 * The stub server's Order endpoints: the user's orders and after-sales.
 */
final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
