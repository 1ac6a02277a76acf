/*
 * Wraps a single shop id so it can be passed as a Parcelable; the parcel holds just that one int,
 * which writeToParcel writes and the Parcel constructor reads back.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺首页中一页商品的参数：所属店铺
 */
public class ShopTypeItem implements Parcelable {

    private int shopId;

    public ShopTypeItem(int shopId) {
        this.shopId = shopId;
    }

    public int getShopId() {
        return shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shopId);
    }

    protected ShopTypeItem(Parcel in) {
        this.shopId = in.readInt();
    }

    public static final Creator<ShopTypeItem> CREATOR = new Creator<ShopTypeItem>() {
        @Override
        public ShopTypeItem createFromParcel(Parcel source) {
            return new ShopTypeItem(source);
        }

        @Override
        public ShopTypeItem[] newArray(int size) {
            return new ShopTypeItem[size];
        }
    };
}
