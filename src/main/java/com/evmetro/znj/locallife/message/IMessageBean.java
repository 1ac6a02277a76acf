/*
 * Data for one private-message conversation row, with a display time computed from its creation
 * time.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.utils.TimeUtils;

/**
 * 私信会话
 */
public class IMessageBean {

    private String friendUid;
    private String nickName;
    private String headImg;
    private String content;
    private int notReadNum;
    private long createTime;
    private String realTime;

    public String getFriendUid() {
        return friendUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    public String getRealTime() {
        return realTime;
    }

    /**
     * The argument is the server's current time, not the value stored: createTime is turned into a
     * string and formatted against it with style 3 by TimeUtils.formatNewsTime.
     */
    public void setRealTime(String serverTime) {
        this.realTime = TimeUtils.formatNewsTime(createTime + "", serverTime, 3);
    }
}
