package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.hot.bean.GbCommentItem;
import java.util.ArrayList;

/**
 * 帖子的一条评论和它的回复
 */
public class ForumCommentItem {
    private int commentId;
    private int uid;
    private String userName;
    private String imgUrl;
    private int anonymous;
    private int medalLevel;
    private String createTime;
    private int status;
    private ArrayList<GbCommentItem> sqCommentList;

    public int getCommentId() {
        return commentId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<GbCommentItem> getSqCommentList() {
        return sqCommentList;
    }
}
