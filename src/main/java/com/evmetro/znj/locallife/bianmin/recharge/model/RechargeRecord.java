/*
 * Read-only payment record as PayRecord consumes it. The type code is resolved through
 * PayTypeEnum, the amount is a double, and createTime is passed to TimeUtils.formatTime along with
 * the account and order number.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 水电煤缴费记录
 */
public class RechargeRecord {

    private int id;
    private int type;
    private String account;
    private double amount;
    private long createTime;
    private String orderSn;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
