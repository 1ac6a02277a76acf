/*
 * Bean that carries a message sender's moderator value and head image through plain getters and
 * setters.
 */
package com.galnefen.media.entity;

/**
 * 消息附带的发送者信息
 */
public class ExtraInfo {

    private String moderator;
    private String headImg;

    public String getModerator() {
        return moderator;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
