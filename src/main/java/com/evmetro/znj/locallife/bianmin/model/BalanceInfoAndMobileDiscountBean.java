/*
 * Holds the user's balance, the mobile-recharge discount and the recharge hint so all three can be
 * passed around as one value. It only stores references through plain setters. Any of the three
 * may still be null if its setter was never called.
 */
package com.evmetro.znj.locallife.bianmin.model;

import com.evmetro.znj.mine.balance.entity.BalanceInfo;

/**
 * 话费充值页：余额、折扣与提示一并返回
 */
public class BalanceInfoAndMobileDiscountBean {

    private BalanceInfo balanceInfo;
    private MobileDiscountBean mobileDiscountBean;
    private MobileHintBean mobileHintBean;

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public MobileDiscountBean getMobileDiscountBean() {
        return mobileDiscountBean;
    }

    public void setMobileDiscountBean(MobileDiscountBean mobileDiscountBean) {
        this.mobileDiscountBean = mobileDiscountBean;
    }

    public MobileHintBean getMobileHintBean() {
        return mobileHintBean;
    }

    public void setMobileHintBean(MobileHintBean mobileHintBean) {
        this.mobileHintBean = mobileHintBean;
    }
}
