/*
 * Read-only pair of a money amount kept as text and an int count, shown on the invite main screen.
 */
package com.evmetro.znj.mine.invite.bean;

/**
 * 本月邀请奖励总额、已邀请人数
 */
public class RewardTotalBean {

    private String money;
    private int num;

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }
}
