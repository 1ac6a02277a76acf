/*
 * Read-only tag with a name, a picture, a link and an int status, listed in both the profile page
 * model and the edit page model.
 */
package com.evmetro.znj.mine.mainpage.model;

public class UserTagBean {

    private String linkUrl;
    private String name;
    private String pic;
    private int status;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }
}
