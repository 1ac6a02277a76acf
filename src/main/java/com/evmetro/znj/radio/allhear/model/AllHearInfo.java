/*
 * Holds one replay episode loaded from the server: its audio URL and display name, both read-only.
 */
package com.evmetro.znj.radio.allhear.model;

/**
 * 节目的一期回听
 */
public class AllHearInfo {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
