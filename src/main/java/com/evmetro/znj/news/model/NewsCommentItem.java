/*
 * Holds one news comment with its author, content, time and some of its replies, which use the
 * same class. viewType and allShow are transient, so serializers that honor the modifier skip
 * them. Those two fields carry in-memory display state set by code.
 */
package com.evmetro.znj.news.model;

import java.util.List;

/**
 * 新闻的一条评论和它的回复（commentList 只带前几条，subCommentSize 为回复总数）
 */
public class NewsCommentItem {
    /** 没有评论时列表里的占位项 */
    public static final int VIEW_TYPE_EMPTY = 200;

    private String id;
    private String parentId;
    private String uid;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    private String content;
    private String createTime;
    private int subCommentSize;
    /**
     * Replies reuse this class; the list stays null if never filled.
     */
    private List<NewsCommentItem> commentList;
    /**
     * Set by code rather than by the data; VIEW_TYPE_EMPTY marks the placeholder row.
     */
    private transient int viewType;
    /**
     * Flag kept only in memory, false until set.
     */
    private transient boolean allShow;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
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

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSubCommentSize() {
        return subCommentSize;
    }

    public List<NewsCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsCommentItem> commentList) {
        this.commentList = commentList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isAllShow() {
        return allShow;
    }

    public void setAllShow(boolean allShow) {
        this.allShow = allShow;
    }
}
