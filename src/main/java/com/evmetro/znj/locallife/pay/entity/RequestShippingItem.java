/*
 * Wraps an order's items as request products for the shipping fee query; a null item list gives an
 * empty products list, never null.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询运费时提交的一个订单的商品
 */
public class RequestShippingItem {

    private List<RequestProduct> products;

    public RequestShippingItem(List<OrderItem> orderItemList) {
        products = new ArrayList<>();
        if (orderItemList != null) {
            for (OrderItem item : orderItemList) {
                products.add(new RequestProduct(item));
            }
        }
    }

    public List<RequestProduct> getProducts() {
        return products;
    }
}
