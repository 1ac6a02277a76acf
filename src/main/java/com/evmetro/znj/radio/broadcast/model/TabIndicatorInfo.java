/*
 * Holds one tab's name, read-only; nothing here sets it.
 */
package com.evmetro.znj.radio.broadcast.model;

public class TabIndicatorInfo {
    private String name;

    public String getName() {
        return name;
    }
}
