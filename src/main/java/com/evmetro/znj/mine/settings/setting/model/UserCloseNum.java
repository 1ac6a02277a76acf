/*
 * Read-only holder for the blocked-user count parsed from the server reply.
 */
package com.evmetro.znj.mine.settings.setting.model;

/**
 * 已屏蔽的用户数
 */
public class UserCloseNum {

    private int closeNum;

    public int getCloseNum() {
        return closeNum;
    }
}
