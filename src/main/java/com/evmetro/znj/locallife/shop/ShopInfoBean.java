/*
 * Holds one shop's details for the shop screens, with getters only, and passes them between
 * activities as a Parcelable. A parcel stores values without names, so the Parcel constructor
 * reads values in exactly the order writeToParcel writes them. The two product lists rely on
 * ProductInfo.CREATOR to rebuild their items.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Parcel;
import android.os.Parcelable;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import java.util.List;

public class ShopInfoBean implements Parcelable {

    private String address;
    private String imgurl;
    private List<ProductInfo> lastGoodsList;
    private double latitude;
    private double longitude;
    private List<ProductInfo> recommendList;
    private String shopGoodsNum;
    private int shopId;
    private String shopName;
    private List<String> shopPhoneList;
    private String tell;

    public String getAddress() {
        return address;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<ProductInfo> getLastGoodsList() {
        return lastGoodsList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<ProductInfo> getRecommendList() {
        return recommendList;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getShopPhoneList() {
        return shopPhoneList;
    }

    public String getTell() {
        return tell;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.imgurl);
        // Typed list: each ProductInfo writes itself, so the read side must use
        // ProductInfo.CREATOR.
        dest.writeTypedList(this.lastGoodsList);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeTypedList(this.recommendList);
        dest.writeString(this.shopGoodsNum);
        dest.writeString(this.shopName);
        // Pairs with createStringArrayList in the Parcel constructor.
        dest.writeStringList(this.shopPhoneList);
        dest.writeString(this.tell);
    }

    /**
     * Leaves every field at its default: null strings and lists, zero numbers.
     */
    public ShopInfoBean() {
    }

    /**
     * Must match writeToParcel step for step; swapping two reads of the same type silently swaps
     * their values, and a type mismatch corrupts every later read.
     */
    protected ShopInfoBean(Parcel in) {
        this.address = in.readString();
        this.imgurl = in.readString();
        // A list written as null comes back null rather than empty.
        this.lastGoodsList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.recommendList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.shopGoodsNum = in.readString();
        this.shopName = in.readString();
        this.shopPhoneList = in.createStringArrayList();
        this.tell = in.readString();
    }

    /**
     * Needed by Parcelable so the framework can rebuild the bean from a parcel, e.g. for
     * getParcelableExtra in ShopIntroduceActivity.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel source) {
            return new ShopInfoBean(source);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}
