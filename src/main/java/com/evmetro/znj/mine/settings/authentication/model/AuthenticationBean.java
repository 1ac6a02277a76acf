/*
 * Read-only record of an identity authentication: creation time, identity id and name, all as
 * strings.
 */
package com.evmetro.znj.mine.settings.authentication.model;

public class AuthenticationBean {

    private String createTime;
    private String identityId;
    private String name;

    public String getCreateTime() {
        return createTime;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getName() {
        return name;
    }
}
