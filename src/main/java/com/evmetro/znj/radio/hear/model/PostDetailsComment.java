/*
 * One comment on a radio post, read-only, with its own replies held as nested comments. It is
 * Serializable so it can travel as an intent extra to the all-replies page. Java serialization
 * needs the nested image and reply entries to be serializable as well.
 */
package com.evmetro.znj.radio.hear.model;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;

import java.io.Serializable;
import java.util.List;

/**
 * 电台节目帖子的一条评论（文字、图片或语音）
 */
public class PostDetailsComment implements Serializable {
    private int id;
    /**
     * commentId, not id, is the value used for deletion and for the reply query.
     */
    private int commentId;
    private int uid;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    private String createTime;
    private String content;
    /**
     * 1 means deleted by the author and 2 deleted by a moderator; such comments show only a
     * deletion notice.
     */
    private int status;
    private int floor;
    /** 语音评论的秒数，语音文件在 bcImgList 中 */
    private int audioSecond;
    private List<GbCommentImgItem> bcImgList;
    /** 回复的总数，及前几条回复 */
    private int sonCommentNum;
    private List<PostDetailsComment> bcCommentList;

    public int getId() {
        return id;
    }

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

    public int getFloor() {
        return floor;
    }

    public int getAudioSecond() {
        return audioSecond;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public int getSonCommentNum() {
        return sonCommentNum;
    }

    public List<PostDetailsComment> getBcCommentList() {
        return bcCommentList;
    }
}
