/*
 * Converts shop orders into one request entry per shop, in the same order. The one-argument form
 * passes no note map, so every remark is null; with a map, shop 12 takes the note stored under 12.
 * A null order list gives an empty list.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下单、查询优惠券时提交的 productJson：按店铺分组的商品
 */
public class RequestShoppingCartItem {

    private List<RequestShoppingCartInfo> list;

    public RequestShoppingCartItem(List<OrderInfo> orderInfoList) {
        this(orderInfoList, null);
    }

    public RequestShoppingCartItem(List<OrderInfo> orderInfoList, Map<Integer, String> noteMap) {
        list = new ArrayList<>();
        if (orderInfoList != null) {
            for (OrderInfo orderInfo : orderInfoList) {
                String remark = noteMap == null ? null : noteMap.get(orderInfo.getShopId());
                list.add(new RequestShoppingCartInfo(orderInfo, remark));
            }
        }
    }

    public List<RequestShoppingCartInfo> getList() {
        return list;
    }
}
