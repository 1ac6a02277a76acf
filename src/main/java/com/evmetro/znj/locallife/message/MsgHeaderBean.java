/*
 * Header data for the message center: a settable list of entry items.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

/**
 * 消息中心头部
 */
public class MsgHeaderBean {

    private List<MsgHeaderItemBean> msgList;

    public List<MsgHeaderItemBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgHeaderItemBean> msgList) {
        this.msgList = msgList;
    }
}
