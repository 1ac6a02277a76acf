/*
 * Holds one month's sign-in rewards for SignRewardDetailActivity: total is shown as the heading,
 * and each Item becomes a row of date and reward. Both classes are read-only through getters.
 */
package com.evmetro.znj.locallife.sign.bean;

import java.util.List;

/**
 * 某月的签到奖励：合计与每次签到的奖励
 */
public class SignRewardBean {

    private double total;
    private List<Item> list;

    public double getTotal() {
        return total;
    }

    public List<Item> getList() {
        return list;
    }

    /**
     * One sign-in: the date text as received, and the reward amount for that day.
     */
    public static class Item {

        private String date;
        private double reward;

        public String getDate() {
            return date;
        }

        public double getReward() {
            return reward;
        }
    }
}
