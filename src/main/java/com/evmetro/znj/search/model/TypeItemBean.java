/*
 * One category in a filter group: a goods type id and its display name.
 */
package com.evmetro.znj.search.model;

public class TypeItemBean {

    private int goodsTypeId;
    private String name;

    public int getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getName() {
        return name;
    }
}
