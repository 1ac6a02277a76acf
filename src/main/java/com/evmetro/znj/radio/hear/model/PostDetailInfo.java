/*
 * Read-only holder for a radio program post's details: author, subject and content, program logo
 * and station name, times, counts, collection state, video, images and the first comments.
 * collectedid is the only field with a setter, so the collection id is the one value that can
 * change after the object is filled.
 */
package com.evmetro.znj.radio.hear.model;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;

import java.util.List;

/**
 * 电台节目帖子的详情
 */
public class PostDetailInfo {
    private int id;
    /**
     * Put into the bundle that opens a comment's full reply list.
     */
    private int postId;
    /**
     * Drives the moderator check in PostDetailAdapter and also goes into the reply-list bundle.
     */
    private int forumId;
    /**
     * Compared with each comment's uid to show the host badge on the post author's own comments.
     */
    private int uid;
    private int type;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    private String subject;
    private String content;
    private String color;
    private String programLogo;
    private String fmName;
    private String url;
    private String startTime;
    private String endTime;
    private String createTime;
    private int clickNum;
    private int commentNum;
    private int seeLevel;
    private int isRec;
    private String isCollect;
    /**
     * The only field that has a setter.
     */
    private String collectedid;
    private String videoUrl;
    private String videoImg;
    private List<GbCommentImgItem> bcImgList;
    /**
     * The post's comments, each of which may carry its own nested replies.
     */
    private List<PostDetailsComment> bcCommentList;

    public int getId() {
        return id;
    }

    public int getPostId() {
        return postId;
    }

    public int getForumId() {
        return forumId;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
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

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getFmName() {
        return fmName;
    }

    public String getUrl() {
        return url;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getSeeLevel() {
        return seeLevel;
    }

    public int getIsRec() {
        return isRec;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public List<PostDetailsComment> getBcCommentList() {
        return bcCommentList;
    }
}
