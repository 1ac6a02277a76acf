/*
 * Holds a single shipping fee amount, read through its only getter.
 */
package com.evmetro.znj.locallife.pay.entity;

public class ShippingFeeInfo {

    private double shippingFee;

    public double getShippingFee() {
        return shippingFee;
    }
}
