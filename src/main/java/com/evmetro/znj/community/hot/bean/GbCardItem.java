/*
 * Data object for one post in the broadcast area. It carries author, flags, program timing,
 * counters, images and inline comments. It exposes getters only, and nothing in this class writes
 * its fields.
 */
package com.evmetro.znj.community.hot.bean;

import java.util.ArrayList;

/**
 * 广播互动区的一条帖子（置顶、回听节目或听众发言）
 */
public class GbCardItem {
    /**
     * Separate from postId, and both are ints; callers must pick the one the target API expects.
     */
    private int id;
    private int postId;
    /**
     * Kept as a String here, while GbCommentItem stores uid as an int.
     */
    private String uid;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    /**
     * These flags are Strings, so checks must compare text, not numbers.
     */
    private String type;
    private String isTop;
    private String isRec;
    private String seeLevel;
    private String subject;
    private String content;
    private String color;
    private String createTime;
    private String programLogo;
    private String startTime;
    private String endTime;
    private String videoUrl;
    /**
     * Counts also arrive as Strings and need parsing before arithmetic.
     */
    private String commentNum;
    private String rewardNum;
    private String isReward;
    /**
     * Either list may be null when the data carries none, so callers should check before
     * iterating.
     */
    private ArrayList<GbCommentImgItem> gbImgList;
    private ArrayList<GbCommentItem> gbCommentsList;

    public int getId() {
        return id;
    }

    public int getPostId() {
        return postId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getType() {
        return type;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getIsRec() {
        return isRec;
    }

    public String getSeeLevel() {
        return seeLevel;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public String getIsReward() {
        return isReward;
    }

    public ArrayList<GbCommentImgItem> getGbImgList() {
        return gbImgList;
    }

    public ArrayList<GbCommentItem> getGbCommentsList() {
        return gbCommentsList;
    }
}
