/*
 * Wrapper holding a list of conversation rows.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

public class IMsgSuperBean {

    private List<IMessageBean> messageList;

    public List<IMessageBean> getMessageList() {
        return messageList;
    }
}
