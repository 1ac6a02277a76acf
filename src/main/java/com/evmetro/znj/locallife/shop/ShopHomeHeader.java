/*
 * Holds the two product lists the shop home header shows; ShopHomeFragment fills the new list from
 * the latest goods and the hot list from the recommended goods.
 */
package com.evmetro.znj.locallife.shop;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

/**
 * 店铺首页头部：最新上架和热门推荐
 */
public class ShopHomeHeader {

    private List<ProductInfo> newList;
    private List<ProductInfo> hotList;

    public ShopHomeHeader(List<ProductInfo> newList, List<ProductInfo> hotList) {
        this.newList = newList;
        this.hotList = hotList;
    }

    public List<ProductInfo> getNewList() {
        return newList;
    }

    public List<ProductInfo> getHotList() {
        return hotList;
    }
}
