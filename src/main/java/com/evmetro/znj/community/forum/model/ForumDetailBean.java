/*
 * Groups one load of a forum home page: the forum info and three post lists. The constructor
 * stores the four references as given, with no copies or null checks. Because there are no
 * setters, the references stay fixed while the lists themselves can still be changed by whoever
 * holds them.
 */
package com.evmetro.znj.community.forum.model;

import java.util.List;

/**
 * 版块主页一次加载的数据：版块信息和三个帖子列表
 */
public class ForumDetailBean {
    private ForumDetailBaseInfoBean forumDetailBaseInfoBean;
    private List<ForumDetailPostItemBean> latestPublishedList;
    private List<ForumDetailPostItemBean> lastReplyList;
    private List<ForumDetailPostItemBean> recommendList;

    /**
     * All three lists have the same element type, so swapping two arguments still compiles but
     * mislabels the lists.
     */
    public ForumDetailBean(ForumDetailBaseInfoBean forumDetailBaseInfoBean,
                           List<ForumDetailPostItemBean> latestPublishedList,
                           List<ForumDetailPostItemBean> lastReplyList,
                           List<ForumDetailPostItemBean> recommendList) {
        this.forumDetailBaseInfoBean = forumDetailBaseInfoBean;
        this.latestPublishedList = latestPublishedList;
        this.lastReplyList = lastReplyList;
        this.recommendList = recommendList;
    }

    public ForumDetailBaseInfoBean getForumDetailBaseInfoBean() {
        return forumDetailBaseInfoBean;
    }

    public List<ForumDetailPostItemBean> getLatestPublishedList() {
        return latestPublishedList;
    }

    public List<ForumDetailPostItemBean> getLastReplyList() {
        return lastReplyList;
    }

    public List<ForumDetailPostItemBean> getRecommendList() {
        return recommendList;
    }
}
