/*
 * Read-only profile page data for one user: identity, follow and fan counts, post and reply
 * counts, several int flag values, and the page's image list. It has getters only. MainPageModel
 * holds it as the page's main record, next to the tags and the post and reply lists.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页信息
 */
public class MainPageBean {

    private int userId;
    private String userName;
    private String headImg;
    private int userLevel;
    private String title;
    private int attentionNum;
    private int fansNum;
    private int hasAttention;
    private int isClose;
    private int fmPostNum;
    private int fmReplyNum;
    private int communityPostNum;
    private int communityReplyNum;
    /**
     * Each image entry carries its own isBackground value, which MainPageImageBean lets callers
     * change.
     */
    private List<MainPageImageBean> homepageImgList;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getTitle() {
        return title;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getIsClose() {
        return isClose;
    }

    public int getFmPostNum() {
        return fmPostNum;
    }

    public int getFmReplyNum() {
        return fmReplyNum;
    }

    public int getCommunityPostNum() {
        return communityPostNum;
    }

    public int getCommunityReplyNum() {
        return communityReplyNum;
    }

    public List<MainPageImageBean> getHomepageImgList() {
        return homepageImgList;
    }
}
