/*
 * Read-only holder for one discussion post: the post id and subject, and the author's uid, name,
 * image, colour and medal level. It also carries an anonymity flag and an update time. There are
 * no setters or constructor arguments, so values are read only through the getters.
 */
package com.evmetro.znj.locallife.productdetail.entity;

public class DiscussInfo {

    private String color;
    private String imgUrl;
    private int isAnonymous;
    private String medalLevel;
    private int postId;
    private String subject;
    private int uid;
    private long updateTime;
    private String userName;

    public String getColor() {
        return color;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public int getPostId() {
        return postId;
    }

    public String getSubject() {
        return subject;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }
}
