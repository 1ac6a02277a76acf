/*
 * Mutable pair of one payment account's query result and the user's balance, passed to
 * PayView.showValueToPay as a single value. Both fields start null and are set independently
 * through the setters.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import com.evmetro.znj.mine.balance.entity.BalanceInfo;

/**
 * 缴费账户的欠费信息与用户余额
 */
public class AccountStateAndBalanceInfo {

    private AccountStateBean accountStateBean;
    private BalanceInfo balanceInfo;

    public AccountStateBean getAccountStateBean() {
        return accountStateBean;
    }

    public void setAccountStateBean(AccountStateBean accountStateBean) {
        this.accountStateBean = accountStateBean;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }
}
