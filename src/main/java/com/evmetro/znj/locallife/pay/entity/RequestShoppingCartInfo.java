/*
 * Turns one shop's order into the request form: its shop id, the buyer's remark and one request
 * product per order item. A null item list yields an empty products list; the remark may be null
 * when no note was given.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * productJson 中一个店铺的商品
 */
public class RequestShoppingCartInfo {

    private int shopId;
    private String remark;
    private List<RequestProduct> products;

    public RequestShoppingCartInfo(OrderInfo orderInfo, String remark) {
        shopId = orderInfo.getShopId();
        this.remark = remark;
        products = new ArrayList<>();
        List<OrderItem> itemList = orderInfo.getOrderItemList();
        if (itemList != null) {
            for (OrderItem item : itemList) {
                products.add(new RequestProduct(item));
            }
        }
    }

    public int getShopId() {
        return shopId;
    }

    public String getRemark() {
        return remark;
    }

    public List<RequestProduct> getProducts() {
        return products;
    }
}
