/*
 * Holds a day count and a reward sum. It has no setters, so both stay 0 unless filled
 * reflectively.
 */
package com.evmetro.znj.locallife.sign.bean;

/**
 * 签到收益：累计签到天数与累计奖励
 */
public class SignIncomeBean {

    private int days;
    private double totalReward;

    public int getDays() {
        return days;
    }

    public double getTotalReward() {
        return totalReward;
    }
}
