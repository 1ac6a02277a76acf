/*
 * One blocked user from the server's list, carrying only the user name.
 */
package com.evmetro.znj.mine.shielduser;

/**
 * 已屏蔽的用户（gdmmUsers closeList 的一项）
 */
public class ShieldUserBean {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
