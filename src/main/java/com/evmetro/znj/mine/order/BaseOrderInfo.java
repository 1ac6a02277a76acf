/*
 * Holds the fields shared by orders: order number, status, item list and refund item list, and
 * writes them to a Parcel. The subclass shown calls this Parcel constructor and this writeToParcel
 * first, so the base fields come first in its parcel.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的公共部分
 */
public abstract class BaseOrderInfo implements Parcelable {

    private String orderSn;
    private int status;
    private List<OrderItem> orderItemList;
    private List<OrderItem> gdmmOrderRefundList;

    public String getOrderSn() {
        return orderSn;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    /**
     * Creates the list lazily, so an order built with the no-argument constructor has a null item
     * list until the first add.
     */
    public void addOrderItem(OrderItem orderItem) {
        if (orderItemList == null) {
            orderItemList = new ArrayList<>();
        }
        orderItemList.add(orderItem);
    }

    public List<OrderItem> getGdmmOrderRefundList() {
        return gdmmOrderRefundList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderSn);
        dest.writeInt(this.status);
        // writeTypedList accepts a null list, and the matching createTypedArrayList below reads it
        // back as null.
        dest.writeTypedList(this.orderItemList);
        dest.writeTypedList(this.gdmmOrderRefundList);
    }

    public BaseOrderInfo() {
    }

    protected BaseOrderInfo(Parcel in) {
        // Reads in exactly the order written above; changing either side alone shifts every later
        // field, including the subclass's.
        this.orderSn = in.readString();
        this.status = in.readInt();
        this.orderItemList = in.createTypedArrayList(OrderItem.CREATOR);
        this.gdmmOrderRefundList = in.createTypedArrayList(OrderItem.CREATOR);
    }
}
