/*
 * Holds one station's id and name; the id picks the opening tab.
 */
package com.evmetro.znj.broadcast.radio.model;

/**
 * 广播 fm 专区的一个电台（分页标签）
 */
public class GbAllFmInfos {
    private int fmId;
    private String name;

    public int getFmId() {
        return fmId;
    }

    public String getName() {
        return name;
    }
}
