/*
 * One entry of the radio favourites list. CollectActivity deletes it by getId, CollectsAdapter
 * opens it by getItemid, and its display fields sit in a nested CollectFMCartItem.
 */
package com.evmetro.znj.mine.collect.bean;

public class CollectFMItem {

    /** 收藏记录的 id，删除收藏时用 */
    private int id;
    /** 收藏的商品、电台帖子或论坛帖子的 id */
    private int itemid;

    private CollectFMCartItem fmCartItem;

    public CollectFMCartItem getFmCartItem() {
        return fmCartItem;
    }

    public int getId() {
        return id;
    }

    public int getItemid() {
        return itemid;
    }
}
