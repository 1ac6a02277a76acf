/*
 * One message in a conversation: its text, creation time as a string, sender and type codes, and
 * two display fields. realTime and showTime are the only values with setters, so display data can
 * be added after the message arrives.
 */
package com.evmetro.znj.locallife.message;

public class IMsgDetailItemBean {

    private String content;
    private String createTime;
    private String realTime;
    private int sender;
    private int type;
    private boolean showTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public int getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
