/*
 * An immutable pair of an order id and its item list, set once in the constructor.
 */
package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.mine.order.OrderItem;

import java.util.List;

/**
 * 交易成功页面的头部：订单编号及订单中的商品
 */
public class TradeSuccessHeaderBean {

    /**
     * Held as a String, unlike the int order ids used on the detail screens.
     */
    private String orderId;
    private List<OrderItem> orderItemList;

    public TradeSuccessHeaderBean(String orderId, List<OrderItem> orderItemList) {
        this.orderId = orderId;
        // The list is stored as given, not copied, so later changes to it show through the getter.
        this.orderItemList = orderItemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }
}
