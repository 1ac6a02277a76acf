/*
 * Carries the order-time split into usable and unusable coupon lists for UseCouponsActivity. That
 * screen adds both lists to adapters and hides the unusable heading when the second list is empty.
 * The constructor does not set productIds, so it stays null until setProductIds is called.
 */
package com.evmetro.znj.mine.coupons;

import java.util.List;

/**
 * 可用与不可用的优惠券，及下单商品的编号
 */
public class ResponseCouponsInfoItem {

    private List<CouponsInfo> canUseCoupons;
    private List<CouponsInfo> disableCoupons;
    private List<String> productIds;

    public ResponseCouponsInfoItem(List<CouponsInfo> canUseCoupons, List<CouponsInfo> disableCoupons) {
        this.canUseCoupons = canUseCoupons;
        this.disableCoupons = disableCoupons;
    }

    public List<CouponsInfo> getCanUseCoupons() {
        return canUseCoupons;
    }

    public List<CouponsInfo> getDisableCoupons() {
        return disableCoupons;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }
}
