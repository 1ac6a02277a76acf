/*
 * The server's reply to a recharge submit, read through getters only. BalanceRechargeActivity
 * checks paid and, for the bank method, opens ccbUrl.
 */
package com.evmetro.znj.mine.recharge;

/**
 * 充值单：paid 为 1 时已到账；ccbUrl 为建行支付页
 */
public class RechargeInfo {

    private String orderId;
    private double amount;
    private int paid;
    private String ccbUrl;

    public String getOrderId() {
        return orderId;
    }

    public double getAmount() {
        return amount;
    }

    public int getPaid() {
        return paid;
    }

    public String getCcbUrl() {
        return ccbUrl;
    }
}
