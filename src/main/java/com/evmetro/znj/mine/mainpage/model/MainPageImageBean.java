/*
 * One image on a profile page, with its id and URL. isBackground is the only field with a setter,
 * so it alone can change after the object is built.
 */
package com.evmetro.znj.mine.mainpage.model;

public class MainPageImageBean {

    private String homepageImgId;
    private String imgUrl;
    private int isBackground;

    public String getHomepageImgId() {
        return homepageImgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsBackground() {
        return isBackground;
    }

    public void setIsBackground(int isBackground) {
        this.isBackground = isBackground;
    }
}
