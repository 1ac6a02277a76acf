/*
 * Exposes ccbUrl and orderIdForBank through getters only; nothing here sets them.
 */
package com.evmetro.znj.locallife.pay.entity;

public class ResponseOrderItem {

    private String ccbUrl;
    private int orderIdForBank;

    public String getCcbUrl() {
        return ccbUrl;
    }

    public int getOrderIdForBank() {
        return orderIdForBank;
    }
}
