/*
 * Read-only account group with a display name. Unlike RechargeAccount, the group id here is held
 * as a String.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

public class RechargeGroup {

    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
