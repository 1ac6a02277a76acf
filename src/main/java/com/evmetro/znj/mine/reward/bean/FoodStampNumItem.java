/*
 * Immutable amount option for RewardDoActivity's grid; its value may be empty.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 粮票兑换数量选项
 */
public class FoodStampNumItem {

    private String value;

    public FoodStampNumItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
