/*
 * Holds a single canReward int, readable only through its getter.
 */
package com.evmetro.znj.mine.reward.bean;

public class RewardRecordBean {

    private int canReward;

    public int getCanReward() {
        return canReward;
    }
}
