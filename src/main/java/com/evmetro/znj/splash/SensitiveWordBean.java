/*
 * Holds a maxId number and a names string, readable only through getters.
 */
package com.evmetro.znj.splash;

public class SensitiveWordBean {

    private int maxId;
    private String names;

    public int getMaxId() {
        return maxId;
    }

    public String getNames() {
        return names;
    }
}
