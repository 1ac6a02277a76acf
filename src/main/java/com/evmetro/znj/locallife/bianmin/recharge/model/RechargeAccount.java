/*
 * Read-only saved payment account: the account number, the id and name of the group that owns it,
 * and its own integer id.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

public class RechargeAccount {

    private String account;
    private int groupId;
    private String groupName;
    private int id;

    public String getAccount() {
        return account;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }
}
