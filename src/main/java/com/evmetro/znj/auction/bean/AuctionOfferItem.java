/*
 * Describes one offer on an auction: goods id, amount, bidder uid and nickname, creation time and
 * state. The values are read-only through getters, and the class is Parcelable so lists of offers
 * can travel inside AuctionInfoItem.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuctionOfferItem implements Parcelable {

    private int goodsId;
    private double money;
    private int uid;
    private String nickName;
    private long createTime;
    private String state;

    public int getGoodsId() {
        return goodsId;
    }

    public double getMoney() {
        return money;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsId);
        dest.writeDouble(this.money);
        dest.writeInt(this.uid);
        dest.writeString(this.nickName);
        dest.writeLong(this.createTime);
        dest.writeString(this.state);
    }

    /**
     * The no-arg constructor leaves every field at its default value.
     */
    public AuctionOfferItem() {
    }

    protected AuctionOfferItem(Parcel in) {
        this.goodsId = in.readInt();
        this.money = in.readDouble();
        this.uid = in.readInt();
        this.nickName = in.readString();
        this.createTime = in.readLong();
        this.state = in.readString();
    }

    /**
     * AuctionInfoItem uses this CREATOR when it rebuilds its offer list with createTypedArrayList.
     */
    public static final Creator<AuctionOfferItem> CREATOR = new Creator<AuctionOfferItem>() {
        @Override
        public AuctionOfferItem createFromParcel(Parcel source) {
            return new AuctionOfferItem(source);
        }

        @Override
        public AuctionOfferItem[] newArray(int size) {
            return new AuctionOfferItem[size];
        }
    };
}
