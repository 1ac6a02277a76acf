/*
 * Holds the usable red envelope total and coupon count for the pay screen. A null red envelope
 * bean gives a total of 0, e.g. ResponsePayItem(null, 3) reports 0 and 3.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.main.model.CommonCountBean;

/**
 * 可用红包总金额和可用优惠券的个数
 */
public class ResponsePayItem {

    private final double redEnvelopeTotalAmount;
    private final int couponsCount;

    public ResponsePayItem(CommonCountBean redEnvelope, int couponsCount) {
        this.redEnvelopeTotalAmount = redEnvelope == null ? 0 : redEnvelope.getTotal();
        this.couponsCount = couponsCount;
    }

    public double getRedEnvelopeTotalAmount() {
        return redEnvelopeTotalAmount;
    }

    public int getCouponsCount() {
        return couponsCount;
    }
}
