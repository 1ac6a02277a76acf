/*
 * A message with id, text and creation time; the id serves as the paging cursor in getLastId.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.utils.TimeUtils;

public class MessageBean {

    private String id;
    private String content;
    private long createTime;
    private String realTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRealTime() {
        return realTime;
    }

    /**
     * The caller picks the format style here; createTime becomes a string before it is formatted
     * against serverTime.
     */
    public void setRealTime(String serverTime, int type) {
        this.realTime = TimeUtils.formatNewsTime(createTime + "", serverTime, type);
    }
}
