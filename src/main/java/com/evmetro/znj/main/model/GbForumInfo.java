/*
 * Read-only holder for one forum entry: id, name, description, program logo, user name and a live
 * value.
 */
package com.evmetro.znj.main.model;

public class GbForumInfo {
    private int forumId;
    private String name;
    private String description;
    private String programLogo;
    private String userName;
    /**
     * Stored and returned as a raw int; nothing here turns it into a boolean.
     */
    private int isLive;

    public int getForumId() {
        return forumId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsLive() {
        return isLive;
    }
}
