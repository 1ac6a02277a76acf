/*
 * Holds a program's id, name, mp3, logo and subtitle as plain get/set properties with no checks or
 * logic; per the class comment, an instance is turned into JSON and stored in a favorite's item
 * name when a program is collected.
 */
package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 收藏节目时随收藏一起保存的节目信息（转成 json 放在 itemname 中）
 */
public class Item {
    private String id;
    private String pname;
    private String mp3;
    private String logo;
    private String subTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
