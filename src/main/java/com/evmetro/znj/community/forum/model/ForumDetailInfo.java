package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import java.util.ArrayList;

/**
 * 帖子详情
 */
public class ForumDetailInfo extends ForumBaseBean {
    private int uid;
    private String commentNum;
    private String collectedid;
    private int goodsId;
    private int isRec;
    private int forumDetailIntoModule;
    private ArrayList<GbCommentItem> sqCommentList;

    public int getUid() {
        return uid;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getIsRec() {
        return isRec;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public int getForumDetailIntoModule() {
        return forumDetailIntoModule;
    }

    public ArrayList<GbCommentItem> getSqCommentList() {
        return sqCommentList;
    }
}
