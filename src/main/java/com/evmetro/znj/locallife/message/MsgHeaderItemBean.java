/*
 * One message-center header entry: an unread flag and count, plus the latest text and its creation
 * time as a string. Unlike most beans here, every field has a setter, so entries can be built or
 * changed in code.
 */
package com.evmetro.znj.locallife.message;

/**
 * 消息中心头部的一项：系统消息、论坛消息、我的粉丝、交易消息
 */
public class MsgHeaderItemBean {

    private int hasUnRead;
    private int notReadNum;
    private String content;
    private String createTime;

    public int getHasUnRead() {
        return hasUnRead;
    }

    public void setHasUnRead(int hasUnRead) {
        this.hasUnRead = hasUnRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
