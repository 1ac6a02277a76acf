/*
 * Read-only details of one exchangeable item: id, name, thumbnail, description, the catFood it
 * costs and its stock; the class has only getters, so nothing in it sets the fields.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 兑换商品详情：所需猫粮、库存
 */
public class ConvertDetailBean {

    private int id;
    private String name;
    private String thumbnail;
    private String description;
    private int catFood;
    private int stock;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public int getCatFood() {
        return catFood;
    }

    public int getStock() {
        return stock;
    }
}
