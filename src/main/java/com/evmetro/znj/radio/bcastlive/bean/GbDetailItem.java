/*
 * Holds a live-room programme's details as strings: ids, names, description, logo, stream URL,
 * live flag, start and end times, current date and collection state. Every field is read-only
 * except collectedid, which is the only value callers can change after loading.
 */
package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 广播互动区（直播间）的节目详情
 */
public class GbDetailItem {
    private String forumId;
    private String programId;
    private String name;
    private String fmName;
    private String userName;
    private String description;
    private String programLogo;
    private String url;
    /** 1 直播，0 回听 */
    private String isLive;
    private String startTime;
    private String endTime;
    private String currDate;
    /**
     * The collection state is a string, not a boolean, and this class does not check its value.
     */
    private String isCollect;
    /**
     * The only field with a setter, so it can be updated in place without reloading the item.
     */
    private String collectedid;

    public String getForumId() {
        return forumId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getName() {
        return name;
    }

    public String getFmName() {
        return fmName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDescription() {
        return description;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getUrl() {
        return url;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCurrDate() {
        return currDate;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }
}
