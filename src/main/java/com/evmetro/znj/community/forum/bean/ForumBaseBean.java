/*
 * Holds the id and four integer browse-restriction values shared by forum and post beans. Only id
 * has a setter; the four browse fields have getters only.
 */
package com.evmetro.znj.community.forum.bean;

/**
 * 论坛版块和帖子共有的：id 和浏览权限（认证、签到、用户等级、标签）
 */
public class ForumBaseBean {
    private int id;
    private int isCertificationBrowse;
    private int isSignInBrowse;
    private int userLevelBrowse;
    private int isLabelBrowse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCertificationBrowse() {
        return isCertificationBrowse;
    }

    public int getIsSignInBrowse() {
        return isSignInBrowse;
    }

    public int getUserLevelBrowse() {
        return userLevelBrowse;
    }

    public int getIsLabelBrowse() {
        return isLabelBrowse;
    }
}
