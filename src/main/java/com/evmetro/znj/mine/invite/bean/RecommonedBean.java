/*
 * Read-only record of one invited user, holding a phone number and a registration time, both as
 * text.
 */
package com.evmetro.znj.mine.invite.bean;

public class RecommonedBean {

    private String phone;
    private String regTime;

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }
}
