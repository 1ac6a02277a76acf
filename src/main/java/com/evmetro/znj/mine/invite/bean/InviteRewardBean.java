/*
 * Holds one invite reward record: money, order time, phone and status, all as strings and exposed
 * only through getters.
 */
package com.evmetro.znj.mine.invite.bean;

public class InviteRewardBean {

    private String money;
    private String orderTime;
    private String phone;
    private String status;

    public String getMoney() {
        return money;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }
}
