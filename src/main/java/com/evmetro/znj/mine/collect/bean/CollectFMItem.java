package com.evmetro.znj.mine.collect.bean;

public class CollectFMItem {

    private CollectFMCartItem fmCartItem;

    public CollectFMCartItem getFmCartItem() {
        return fmCartItem;
    }
}
