/*
 * Describes one post in a list. It holds the ForumBaseBean id and browse rules, author fields,
 * subject and content, several counters and flags, the owning forum's id and name, and an image
 * list. The class has only getters, so an item keeps the values it was filled with.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

import java.util.List;

/**
 * 论坛中的一个帖子（列表项）
 */
public class ForumDetailPostItemBean extends ForumBaseBean {
    private int uid;
    private String userName;
    private String imgUrl;
    private int anonymous;
    private int medalLevel;
    private String createTime;
    /**
     * It is a String here but an int in ForumDetailInfo.
     */
    private String seeLevel;
    private String videoUrl;
    /**
     * isVideo is a separate int flag next to videoUrl; nothing in this class keeps the two
     * consistent.
     */
    private int isVideo;
    private int attribute;
    private String subject;
    private String content;
    private String color;
    /**
     * commentNum, rewardNum and isReward are Strings, so arithmetic or comparison needs parsing
     * that copes with null or non-numeric text.
     */
    private String commentNum;
    private String rewardNum;
    private String isReward;
    private int isRec;
    private int topType;
    private int forumId;
    private String forumName;
    /**
     * Images use GlobalImageItemBean, which carries a width and height with each URL.
     */
    private List<GlobalImageItemBean> bcImgList;

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSeeLevel() {
        return seeLevel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getAttribute() {
        return attribute;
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

    public String getCommentNum() {
        return commentNum;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public String getIsReward() {
        return isReward;
    }

    public int getIsRec() {
        return isRec;
    }

    public int getTopType() {
        return topType;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }
}
