/*
 * One income or expense record: a title, a signed amount and a creation time, which
 * UserBalanceAdapter formats.
 */
package com.evmetro.znj.mine.balance.entity;

/**
 * 一条收支记录：金额为负是支出
 */
public class TradeInfo {

    private String title;
    private double amount;
    /**
     * Formatted as milliseconds by UserBalanceAdapter.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
