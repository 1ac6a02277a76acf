/*
 * Holds a single canReceive count, readable only through its getter.
 */
package com.evmetro.znj.mine.medal.model;

public class MedalListBean {

    private int canReceive;

    public int getCanReceive() {
        return canReceive;
    }
}
