package com.evmetro.znj.radio.allhear.model;

/**
 * 节目的一期回听
 */
public class AllHearInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
