package com.evmetro.znj.locallife.message;

import com.evmetro.lib.utils.TimeUtils;

/**
 * 私信会话
 */
public class IMessageBean {

    private String friendUid;
    private long createTime;
    private String realTime;

    public String getFriendUid() {
        return friendUid;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String serverTime) {
        this.realTime = TimeUtils.formatNewsTime(createTime + "", serverTime, 3);
    }
}
