/*
 * Extends ForumBaseBean with a forum's page data: name, logo, description, image, subject, reply
 * and today's post counts, collection state, area id, an AdInfo link object and a topPostList of
 * post items. The class has only getters.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;

import java.util.List;

/**
 * 版块主页的版块信息
 */
public class ForumDetailBaseInfoBean extends ForumBaseBean {
    private String name;
    private String logo;
    private String description;
    /**
     * Reuses the advert module's AdInfo type for the forum's link.
     */
    private AdInfo linkObj;
    private String imgUrl;
    private int subjectNum;
    private int replyNum;
    private int todayPostNum;
    /**
     * isCollect is an int and collectedid is a String; they are kept separately and neither can be
     * changed here after filling.
     */
    private int isCollect;
    private String collectedid;
    private String areaId;
    /**
     * Uses the same ForumDetailPostItemBean type as the three lists in ForumDetailBean.
     */
    private List<ForumDetailPostItemBean> topPostList;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getTodayPostNum() {
        return todayPostNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public String getAreaId() {
        return areaId;
    }

    public List<ForumDetailPostItemBean> getTopPostList() {
        return topPostList;
    }
}
