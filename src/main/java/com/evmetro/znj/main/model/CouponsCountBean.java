/*
 * Holds a single coupon count, which reads 0 until set.
 */
package com.evmetro.znj.main.model;

/**
 * 优惠券数量统计
 */
public class CouponsCountBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
