/*
 * Carries the freight, free-shipping amount, coupon flag and coupon name for one product.
 * ProductDetailInfo.setAdditionalInfo copies all four into the detail.
 */
package com.evmetro.znj.locallife.productdetail.entity;

/**
 * 商品的运费、包邮金额和可领的优惠券，随选中的货品而变
 */
public class AdditionalInfo {
    private double freightPrice;
    private double freePrice;
    private int hasCoupon;
    private String couponName;

    public double getFreightPrice() {
        return freightPrice;
    }

    public double getFreePrice() {
        return freePrice;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public String getCouponName() {
        return couponName;
    }
}
