/*
 * One comment on a post, which can go into Bundles or Intent extras because it is Serializable.
 * Most fields are read-only. status, sonCommentNum and sqCommentList have setters, so those three
 * can be changed on an existing item.
 */
package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子的一条评论：楼层、内容、图片和前几条回复（sonCommentNum 为回复总数）
 */
public class ForumCommentItem implements Serializable {
    private String commentId;
    private int postId;
    private int uid;
    private String userName;
    private String imgUrl;
    private int anonymous;
    private int medalLevel;
    private String createTime;
    private int floor;
    private String content;
    private int status;
    /**
     * Comment images use GbCommentImgItem, while list items in the model package use
     * GlobalImageItemBean.
     */
    private ArrayList<GbCommentImgItem> bcImgList;
    /**
     * The reply count and the reply list have separate setters; changing one does not update the
     * other, so code that edits replies must keep both in step.
     */
    private int sonCommentNum;
    /**
     * Holds GbCommentItem objects, the same type AllForumCommentPresenter loads for a comment's
     * full reply list.
     */
    private ArrayList<GbCommentItem> sqCommentList;

    public String getCommentId() {
        return commentId;
    }

    public int getPostId() {
        return postId;
    }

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

    public int getFloor() {
        return floor;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public int getSonCommentNum() {
        return sonCommentNum;
    }

    public void setSonCommentNum(int sonCommentNum) {
        this.sonCommentNum = sonCommentNum;
    }

    public ArrayList<GbCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public void setSqCommentList(ArrayList<GbCommentItem> sqCommentList) {
        this.sqCommentList = sqCommentList;
    }
}
