/*
 * One entry of an exchange item list: id, name, thumbnail and catFood cost, exposed through
 * getters only, with no way to set them here.
 */
package com.evmetro.znj.mine.reward.bean;

public class ConvertGoodsBean {

    private int id;
    private int catFood;
    private String name;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public int getCatFood() {
        return catFood;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
