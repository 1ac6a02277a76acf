/*
 * Holds the goods fields common to an order line, with getters and setters: ids, name, thumbnail,
 * quantity, specification text and creation time. Its own Parcelable hooks read and write nothing.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单中商品的公共部分
 */
public abstract class BaseOrderItem implements Parcelable {

    protected int goodsId;
    protected int productId;
    protected String goodsName;
    protected String thumbnail;
    protected int num;
    protected String specifications;
    /**
     * Has no accessor here, so it is reachable only from subclasses and classes in this package.
     */
    protected int createTime;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }

    public int getProductId() {
        return productId;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    // the subclass writes and reads these fields in its own parcel methods
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BaseOrderItem() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel, so a subclass's parcel starts directly with
     * its own fields.
     */
    protected BaseOrderItem(Parcel in) {
    }
}
