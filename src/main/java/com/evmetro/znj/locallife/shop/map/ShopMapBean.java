/*
 * Carries a shop's name, address, phone and coordinates for the map screen and passes them as a
 * Parcelable. Unlike ShopInfoBean it has setters, so it is filled field by field after
 * construction.
 */
package com.evmetro.znj.locallife.shop.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在地图上显示的商家位置
 */
public class ShopMapBean implements Parcelable {

    private String shopName;
    private String shopAddr;
    private String shopTell;
    private double latitude;
    private double longitude;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopTell() {
        return shopTell;
    }

    public void setShopTell(String shopTell) {
        this.shopTell = shopTell;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings, then two doubles; the Parcel constructor must read them in this same
        // order.
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddr);
        dest.writeString(this.shopTell);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Starts with null strings and zero coordinates until the setters run.
     */
    public ShopMapBean() {
    }

    /**
     * Reads in writeToParcel's order; reading the doubles first would misread every value.
     */
    protected ShopMapBean(Parcel in) {
        this.shopName = in.readString();
        this.shopAddr = in.readString();
        this.shopTell = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Lets the framework rebuild beans from a parcel, as getParcelableExtra does in
     * LocationMapActivity.
     */
    public static final Creator<ShopMapBean> CREATOR = new Creator<ShopMapBean>() {
        @Override
        public ShopMapBean createFromParcel(Parcel source) {
            return new ShopMapBean(source);
        }

        @Override
        public ShopMapBean[] newArray(int size) {
            return new ShopMapBean[size];
        }
    };
}
