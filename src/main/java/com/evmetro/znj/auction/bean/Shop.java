/*
 * Holds the shop attached to an auction item: address, content, image URL, name, phone, and the
 * two doubles eastWay and westWay. The values are exposed through getters only, and they are
 * parceled so the shop can travel inside AuctionInfoItem.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Shop implements Parcelable {

    private String address;
    private String content;
    private double eastWay;
    private String imgUrl;
    private String name;
    private String phone;
    private double westWay;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public double getEastWay() {
        return eastWay;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public double getWestWay() {
        return westWay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.content);
        dest.writeDouble(this.eastWay);
        dest.writeString(this.imgUrl);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeDouble(this.westWay);
    }

    /**
     * The no-arg constructor gives a shop with every field at its default.
     */
    public Shop() {
    }

    protected Shop(Parcel in) {
        this.address = in.readString();
        this.content = in.readString();
        this.eastWay = in.readDouble();
        this.imgUrl = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.westWay = in.readDouble();
    }

    /**
     * AuctionInfoItem finds this CREATOR through Shop's class loader when it reads the shop back
     * with readParcelable.
     */
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
