/*
 * Groups selected cart goods under one bank area, holding the area's details, two flags and a list
 * of orders per shop. getOrderInfo returns the existing order for a shop id, or creates, appends
 * and returns a new one. It keeps one order per shop as long as orders are added only through it.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import com.evmetro.znj.mine.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一个银行专区（或其他专区）下选中的商品，按店铺分成订单
 */
public class OrderListWithBankType {

    private int bankAreaId;
    private String bankName;
    private String bankCode;
    private String bankDisplay;
    private boolean containsPhysicalGoods;
    private boolean canUseCoupon;
    /**
     * Created with the object, so getOrderInfoList never returns null; it hands out this list
     * itself, not a copy.
     */
    private List<OrderInfo> orderInfoList = new ArrayList<>();

    public int getBankAreaId() {
        return bankAreaId;
    }

    public void setBankAreaId(int bankAreaId) {
        this.bankAreaId = bankAreaId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankDisplay() {
        return bankDisplay;
    }

    public void setBankDisplay(String bankDisplay) {
        this.bankDisplay = bankDisplay;
    }

    public boolean isContainsPhysicalGoods() {
        return containsPhysicalGoods;
    }

    public void setContainsPhysicalGoods(boolean containsPhysicalGoods) {
        this.containsPhysicalGoods = containsPhysicalGoods;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    /**
     * 取得店铺的订单，没有就新建一个
     */
    public OrderInfo getOrderInfo(int shopId, String shopName) {
        // Linear search by shop id; e.g. items from shops 7, 9, 7 give two orders, and the third
        // item lands in shop 7's first order.
        for (OrderInfo orderInfo : orderInfoList) {
            if (orderInfo.getShopId() == shopId) {
                return orderInfo;
            }
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setShopId(shopId);
        // The name is set only when the order is created; a later call with the same id but
        // another name gets the first order unchanged.
        orderInfo.setShopName(shopName);
        orderInfoList.add(orderInfo);
        return orderInfo;
    }
}
