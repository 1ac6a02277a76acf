/*
 * Holds one voucher row: the goods name, end time, order id and the list of cards. It is
 * Parcelable, and the write and read sides must keep the same field order: end time, card list,
 * name, order id. orderId has no setter, so it only changes through the Parcel constructor or by
 * being filled from outside the code.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class VouchersItem implements Parcelable {

    private long endTime;
    private List<VouchersInfo> goodsCardList;
    private String goodsName;
    private int orderId;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<VouchersInfo> getGoodsCardList() {
        return goodsCardList;
    }

    public void setGoodsCardList(List<VouchersInfo> goodsCardList) {
        this.goodsCardList = goodsCardList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getOrderId() {
        return orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.endTime);
        // writeList records each element's class, so reading back needs VouchersInfo's class
        // loader to rebuild the cards.
        dest.writeList(this.goodsCardList);
        dest.writeString(this.goodsName);
        dest.writeInt(this.orderId);
    }

    public VouchersItem() {
    }

    protected VouchersItem(Parcel in) {
        this.endTime = in.readLong();
        // The list is created first because readList fills an existing list; a null list written
        // on the other side comes back empty here.
        this.goodsCardList = new ArrayList<>();
        in.readList(this.goodsCardList, VouchersInfo.class.getClassLoader());
        this.goodsName = in.readString();
        this.orderId = in.readInt();
    }

    public static final Creator<VouchersItem> CREATOR = new Creator<VouchersItem>() {
        @Override
        public VouchersItem createFromParcel(Parcel source) {
            return new VouchersItem(source);
        }

        @Override
        public VouchersItem[] newArray(int size) {
            return new VouchersItem[size];
        }
    };
}
