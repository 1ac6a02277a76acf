/*
 * Holds an unread flag and an unread count for messages, read through getters only.
 */
package com.evmetro.znj.locallife.message;

public class HasMessageBean {

    private int hasNotRead;
    private int notReadNum;

    public int getHasNotRead() {
        return hasNotRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }
}
