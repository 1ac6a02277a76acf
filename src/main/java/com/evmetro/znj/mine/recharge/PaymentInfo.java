/*
 * One payment method offered by the server. Its id becomes a radio button id and is mapped to a
 * Payments constant when the user pays.
 */
package com.evmetro.znj.mine.recharge;

/**
 * 一种在线支付方式：paymentId 见 Payments
 */
public class PaymentInfo {

    private int paymentId;
    private String name;

    public int getPaymentId() {
        return paymentId;
    }

    public String getName() {
        return name;
    }
}
