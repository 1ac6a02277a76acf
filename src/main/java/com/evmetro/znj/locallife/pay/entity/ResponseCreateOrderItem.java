/*
 * Pairs the online payment parameters with the order created for them; both are fixed in the
 * constructor and returned as given.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * 下单之后，在线支付的参数和订单
 */
public class ResponseCreateOrderItem {

    private final PayParamItem payParamItem;
    private final ResponseOrderInfo orderInfo;

    public ResponseCreateOrderItem(PayParamItem payParamItem, ResponseOrderInfo orderInfo) {
        this.payParamItem = payParamItem;
        this.orderInfo = orderInfo;
    }

    public PayParamItem getPayParamItem() {
        return payParamItem;
    }

    public ResponseOrderInfo getOrderInfo() {
        return orderInfo;
    }
}
