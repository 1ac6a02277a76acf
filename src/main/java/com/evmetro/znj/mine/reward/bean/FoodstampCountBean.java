/*
 * Holds the catFood and catTicket counts; RewardDoActivity displays catTicket as the balance.
 */
package com.evmetro.znj.mine.reward.bean;

public class FoodstampCountBean {

    private int catFood;
    private int catTicket;

    public int getCatFood() {
        return catFood;
    }

    public int getCatTicket() {
        return catTicket;
    }
}
