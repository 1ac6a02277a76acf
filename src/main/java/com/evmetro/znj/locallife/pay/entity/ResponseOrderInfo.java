/*
 * Carries the result of placing an order: the order list, payment totals, parent order number,
 * bank order id, suggested products and granted coupons. Gson fills it from JSON by field name,
 * with SerializedName mapping the keys that differ. It implements Parcelable so it can be passed
 * between Android components, writing and reading its fields in one fixed sequence.
 */
package com.evmetro.znj.locallife.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单信息
 */
public class ResponseOrderInfo implements Parcelable {

    /**
     * Accepts either orderList or orderInfoList as the JSON key, so responses using either name
     * fill this same field.
     */
    @SerializedName(value = "orderList", alternate = "orderInfoList")
    private List<OrderInfo> orderInfoList;

    private double amountAllPay; /*实付总金额*/
    private double redAmountAll; /*红包总金额*/
    private double couponAmountAll; /*优惠券总金额*/
    private double amountAll; /*商品总金额*/
    private double shippingFree; /*运费*/
    private String parentOrderSn;
    /**
     * The JSON key goodsListYouLove maps onto this field.
     */
    @SerializedName("goodsListYouLove")
    private List<ProductInfo> youLikeList;

    private List<CouponsInfo> couponFlowBuyGiveAll;
    private int orderIdForBank;

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public double getAmountAllPay() {
        return amountAllPay;
    }

    public double getRedAmountAll() {
        return redAmountAll;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public void setParentOrderSn(String parentOrderSn) {
        this.parentOrderSn = parentOrderSn;
    }

    public double getCouponAmountAll() {
        return couponAmountAll;
    }

    public double getAmountAll() {
        return amountAll;
    }

    public double getShippingFree() {
        return shippingFree;
    }

    public List<ProductInfo> getYouLikeList() {
        return youLikeList;
    }

    public void setYouLikeList(List<ProductInfo> youLikeList) {
        this.youLikeList = youLikeList;
    }

    public List<CouponsInfo> getCouponFlowBuyGiveAll() {
        return couponFlowBuyGiveAll;
    }

    public int getOrderIdForBank() {
        return orderIdForBank;
    }

    /**
     * Public empty constructor for creating instances outside parceling, since the Parcel
     * constructor is protected.
     */
    public ResponseOrderInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this exact order, and the Parcel constructor must read them back
        // in the same order and with the same types. Adding a field means changing both; otherwise
        // every later value is read misaligned.
        dest.writeInt(this.orderIdForBank);
        dest.writeDouble(this.amountAllPay);
        dest.writeDouble(this.redAmountAll);
        dest.writeDouble(this.couponAmountAll);
        dest.writeDouble(this.amountAll);
        dest.writeDouble(this.shippingFree);
        dest.writeString(this.parentOrderSn);
        dest.writeTypedList(this.couponFlowBuyGiveAll);
        dest.writeTypedList(this.orderInfoList);
        dest.writeTypedList(this.youLikeList);
    }

    protected ResponseOrderInfo(Parcel in) {
        this.orderIdForBank = in.readInt();
        this.amountAllPay = in.readDouble();
        this.redAmountAll = in.readDouble();
        this.couponAmountAll = in.readDouble();
        this.amountAll = in.readDouble();
        this.shippingFree = in.readDouble();
        this.parentOrderSn = in.readString();
        // Each list is rebuilt with its element class's CREATOR, so CouponsInfo, OrderInfo and
        // ProductInfo must each be Parcelable with a matching CREATOR.
        this.couponFlowBuyGiveAll = in.createTypedArrayList(CouponsInfo.CREATOR);
        this.orderInfoList = in.createTypedArrayList(OrderInfo.CREATOR);
        this.youLikeList = in.createTypedArrayList(ProductInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild instances from a Parcel and to allocate
     * arrays of them.
     */
    public static final Parcelable.Creator<ResponseOrderInfo> CREATOR = new Parcelable.Creator<ResponseOrderInfo>() {
        @Override
        public ResponseOrderInfo createFromParcel(Parcel source) {
            return new ResponseOrderInfo(source);
        }

        @Override
        public ResponseOrderInfo[] newArray(int size) {
            return new ResponseOrderInfo[size];
        }
    };
}
