/*
 * A plain mutable holder that pairs a code string with a count. Nothing here checks that num
 * matches how many codes cardCodes lists.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 选中要退的消费码：以逗号分隔的消费码及其张数
 */
public class CouponSelectedItem {

    private String cardCodes;
    private int num;

    public String getCardCodes() {
        return cardCodes;
    }

    public void setCardCodes(String cardCodes) {
        this.cardCodes = cardCodes;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
