/*
 * Holds two lists after a payment: recommended products and the paid orders. Both are set once in
 * the constructor and returned as given, with no copying or null replacement.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;

/**
 * 支付成功之后的订单列表和推荐商品
 */
public class PayOrderListItem {

    private final List<ProductInfo> youLikeList;
    private final List<OrderInfo> orderInfoList;

    public PayOrderListItem(List<ProductInfo> youLikeList, List<OrderInfo> orderInfoList) {
        this.youLikeList = youLikeList;
        this.orderInfoList = orderInfoList;
    }

    public List<ProductInfo> getYouLikeList() {
        return youLikeList;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}
