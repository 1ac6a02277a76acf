/*
 * Groups orders by a bank area id in a sparse int-keyed map, creating an area's group on its first
 * request. reset empties the map for reuse, and size counts the groups.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.v4.util.SparseArrayCompat;

public class FilterOrderInfo {

    private SparseArrayCompat<OrderListWithBankType> orderWithBankTypeSparseArray = new SparseArrayCompat<>();


    public SparseArrayCompat<OrderListWithBankType> getOrderWithBankTypeSparseArray() {
        return orderWithBankTypeSparseArray;
    }

    public void setOrderWithBankTypeSparseArray(SparseArrayCompat<OrderListWithBankType> orderWithBankTypeSparseArray) {
        this.orderWithBankTypeSparseArray = orderWithBankTypeSparseArray;
    }

    public OrderListWithBankType getOrderListByAreaId(int areaId, String bankName, String bankCode) {
        // bankName and bankCode are stored only when the area is first seen; later calls with
        // other values leave the existing entry unchanged.
        OrderListWithBankType result = orderWithBankTypeSparseArray.get(areaId);
        if (result == null) {
            result = new OrderListWithBankType();
            result.setBankAreaId(areaId);
            result.setBankName(bankName);
            result.setBankCode(bankCode);
            orderWithBankTypeSparseArray.append(areaId, result);
        }
        return orderWithBankTypeSparseArray.get(areaId);
    }

    public void reset() {
        // The setter can store null, so in that case reset builds a new map instead of clearing
        // the old one.
        if (orderWithBankTypeSparseArray == null) {
            orderWithBankTypeSparseArray = new SparseArrayCompat<>();
        } else {
            orderWithBankTypeSparseArray.clear();
        }
    }

    public int size() {
        return orderWithBankTypeSparseArray != null ? orderWithBankTypeSparseArray.size() : 0;
    }

}
