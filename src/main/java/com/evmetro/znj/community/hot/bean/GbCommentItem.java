/*
 * Serializable data for one comment or reply, including author, anonymity, medal level, text,
 * status and images. Only the user name and status have setters, so those are the two fields a
 * screen can change after loading.
 */
package com.evmetro.znj.community.hot.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条评论（回复）
 */
public class GbCommentItem implements Serializable {
    private String commentId;
    /**
     * Stored as an int here, unlike the String uid in GbCardItem.
     */
    private int uid;
    private String userName;
    private String imgUrl;
    /**
     * Flags the author as anonymous; MyImageView treats 1 as anonymous.
     */
    private int anonymous;
    private int medalLevel;
    private String createTime;
    private String content;
    private int status;
    /**
     * May be null when the comment has no images.
     */
    private ArrayList<GbCommentImgItem> bcImgList;

    public String getCommentId() {
        return commentId;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Lets a screen overwrite the displayed author name, for example to mask it.
     */
    public void setUserName(String userName) {
        this.userName = userName;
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
}
