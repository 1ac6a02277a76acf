/*
 * Holds three coupon counts for the summary header. AllCouponsActivity shows count1 as unused,
 * count2 as used and count3 as expired, so the order of the constructor arguments matters.
 */
package com.evmetro.znj.mine.coupons;

/**
 * 三种状态的优惠券数量
 */
public class ResponseCouponsCountItem {

    private int count1;
    private int count2;
    private int count3;

    public ResponseCouponsCountItem(int count1, int count2, int count3) {
        this.count1 = count1;
        this.count2 = count2;
        this.count3 = count3;
    }

    public int getCount1() {
        return count1;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }
}
