/*
 * Index data for the message center. Each of push, sq, attention and buy has an int has-flag and a
 * latest MessageBean. Unread counts exist only for push and buy. All values are read through
 * getters.
 */
package com.evmetro.znj.locallife.message;

public class MsgIndexBean {

    private MessageBean attentionSqMessage;
    private int buyNotReadNum;
    private MessageBean buySqMessage;
    private int hasAttention;
    private int hasBuy;
    private int hasPush;
    private int hasSq;
    private MessageBean push;
    private int pushNotReadNum;
    private MessageBean sqSqMessage;

    public MessageBean getAttentionSqMessage() {
        return attentionSqMessage;
    }

    public int getBuyNotReadNum() {
        return buyNotReadNum;
    }

    public MessageBean getBuySqMessage() {
        return buySqMessage;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public int getHasPush() {
        return hasPush;
    }

    public int getHasSq() {
        return hasSq;
    }

    public MessageBean getPush() {
        return push;
    }

    public int getPushNotReadNum() {
        return pushNotReadNum;
    }

    public MessageBean getSqSqMessage() {
        return sqSqMessage;
    }
}
