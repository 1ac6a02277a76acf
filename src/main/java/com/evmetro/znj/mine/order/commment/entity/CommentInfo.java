/*
 * Holds one comment's data and exposes it read-only. Every private field has a getter, and nothing
 * in the class writes to any field. The values must therefore be filled in from outside the class.
 * Any field left unset keeps its Java default: null for strings and lists, 0 for ints and 0f for
 * commentRank.
 */
package com.evmetro.znj.mine.order.commment.entity;

import java.util.List;

public class CommentInfo {

    /**
     * Kept apart from imgUrls. Both getters hand back the stored list itself, not a copy, so a
     * caller that changes it changes this object.
     */
    private List<String> appendImgUrls;
    /**
     * A float, so a fractional rank is kept as it is and is not rounded.
     */
    private float commentRank;
    private String content;
    private String createTime;
    private String goodName;
    private int hasPraise;
    private String headImg;
    private int id;
    private List<String> imgUrls;
    private String nickName;
    private int praiseNum;
    private String shopComment;
    private String shopComment1;
    private String specificationString;
    private int uid;
    private String userComment1;
    private int userLevel;

    public List<String> getAppendImgUrls() {
        return appendImgUrls;
    }

    public float getCommentRank() {
        return commentRank;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodName() {
        return goodName;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getShopComment() {
        return shopComment;
    }

    public String getShopComment1() {
        return shopComment1;
    }

    public String getSpecificationString() {
        return specificationString;
    }

    public int getUid() {
        return uid;
    }

    public String getUserComment1() {
        return userComment1;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
