/*
 * Read-only holder of an inviter id and phone number; RegisterFragment treats an id above 0 as
 * already invited.
 */
package com.evmetro.znj.register;

/**
 * 注册手机号被邀请的信息：invitationUid 大于 0 时 mobile 为邀请人手机号
 */
public class InviteInfo {

    private int invitationUid;
    private String mobile;

    public int getInvitationUid() {
        return invitationUid;
    }

    public String getMobile() {
        return mobile;
    }
}
