package com.evmetro.stubserver;

/**
 * The stub server's Shopping endpoints: product detail, standards, coupons, the cart, confirm order and pay, shop home, search.
 */
final class ShoppingEndpoints {

    private ShoppingEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
