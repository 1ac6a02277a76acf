package com.evmetro.znj.mine.collect.bean;

public class CollectFMItem {

    /** 收藏记录的 id，删除收藏时用 */
    private int id;

    private CollectFMCartItem fmCartItem;

    public CollectFMCartItem getFmCartItem() {
        return fmCartItem;
    }

    public int getId() {
        return id;
    }
}
