/*
 * Plain holder for one playable audio entry: its URI and a live flag stored as a string, which the
 * replay list sets to "0".
 */
package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 播放列表中的一段音频（直播流或回听）
 */
public class AudioItem {
    private String uri;
    /** 1 直播，0 回听 */
    private String isLive;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }
}
