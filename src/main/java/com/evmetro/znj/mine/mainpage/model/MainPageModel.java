/*
 * Mutable container that gathers one profile page's main record, its tag list, and the FM post and
 * reply lists, so they travel together, as in MyPageView.showContent. Each setter stores the given
 * reference unchanged. Nothing here checks for null, so any of the four may be absent when read.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页的数据：主页信息、标签、帖子和回复
 */
public class MainPageModel {

    private MainPageBean mainPageBean;
    private List<UserTagBean> userTagBean;
    private List<PostItemBean> FMPostList;
    private List<ReplyItemBean> FMReplyList;

    public MainPageBean getMainPageBean() {
        return mainPageBean;
    }

    public void setMainPageBean(MainPageBean mainPageBean) {
        this.mainPageBean = mainPageBean;
    }

    public List<UserTagBean> getUserTagBean() {
        return userTagBean;
    }

    public void setUserTagBean(List<UserTagBean> userTagBean) {
        this.userTagBean = userTagBean;
    }

    public List<PostItemBean> getFMPostList() {
        return FMPostList;
    }

    public void setFMPostList(List<PostItemBean> FMPostList) {
        this.FMPostList = FMPostList;
    }

    public List<ReplyItemBean> getFMReplyList() {
        return FMReplyList;
    }

    public void setFMReplyList(List<ReplyItemBean> FMReplyList) {
        this.FMReplyList = FMReplyList;
    }
}
