package com.evmetro.znj.locallife.message.system;

import com.evmetro.znj.locallife.message.MessageBean;

/**
 * 系统消息：id、content、createTime
 */
public class MsgSystemBean extends MessageBean {
}
