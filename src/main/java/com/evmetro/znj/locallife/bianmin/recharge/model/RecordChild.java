/*
 * Immutable detail line shown when a payment record is expanded. It holds the pay-type name,
 * account, formatted time and order number as ready-made strings, all set once in the constructor.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 缴费记录展开后的明细
 */
public class RecordChild {

    private String type;
    private String account;
    private String date;
    private String orderSn;

    public RecordChild(String type, String account, String date, String orderSn) {
        this.type = type;
        this.account = account;
        this.date = date;
        this.orderSn = orderSn;
    }

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getDate() {
        return date;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
