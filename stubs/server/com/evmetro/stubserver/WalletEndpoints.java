package com.evmetro.stubserver;

/**
 * The stub server's Wallet endpoints: addresses, balance records and recharge, coupons, vouchers, red envelopes, rewards, invites.
 */
final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(final StubServer server) {
    }
}
