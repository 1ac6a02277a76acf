/*
 * Display fields of a radio favourite, logo, pname and subTitle, held inside a CollectFMItem.
 */
package com.evmetro.znj.mine.collect.bean;

public class CollectFMCartItem {

    private String logo;
    private String pname;
    private String subTitle;

    public String getLogo() {
        return logo;
    }

    public String getPname() {
        return pname;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
