/*
 * A flat region record; AddressDictManager filters these by level and parentId to rebuild the
 * province-to-street hierarchy.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 服务端的地区数据：省、市、区县、街道各一条，parentId 指向上一级
 */
public class AdressBean {
    private int id;
    private String name;
    private int parentId;
    /**
     * 1 省 2 市 3 区县 4 街道
     */
    private int level;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }
}
