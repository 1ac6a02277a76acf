/*
 * Bean for one topic message: sender uid and nickname, a type string, content text, a long
 * creation time, and nested ExtraInfo and PictureInfo objects. Every field is read and written
 * through a plain getter and setter. Nothing is validated or derived, and the nested objects are
 * stored as given.
 */
package com.galnefen.media.entity;

/**
 * 话题消息：文字或图片
 */
public class MessageInfo {

    private String uid;
    private String nickName;
    private String type;
    private String content;
    private long createTime;
    private ExtraInfo extraInfo;
    private PictureInfo pictureInfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }
}
