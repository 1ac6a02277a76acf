/*
 * Read-only holder for one radio entry: an int id, a name and a logo string, with getters and no
 * setters.
 */
package com.evmetro.znj.main.model;

public class GbFMInfo {
    private int fmId;
    private String name;
    private String logo;

    public int getFmId() {
        return fmId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
