/*
 * Read-only entry for one user, used as the element type of the follow and fans lists in
 * MainPageContract. Ids and levels are ints; names, title and head image are text.
 */
package com.evmetro.znj.mine.mainpage.model;

public class FollowAndFansItemBean {

    private int hasAttenEachOther;
    private String headimg;
    private String title;
    private int userId;
    private int userLevel;
    private String userName;

    public int getHasAttenEachOther() {
        return hasAttenEachOther;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }
}
