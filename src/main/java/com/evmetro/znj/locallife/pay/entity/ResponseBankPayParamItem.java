/*
 * Holds the bank payment parameters returned for a bank-zone order and lets them pass between
 * screens as a Parcelable. The pay screen reads orderId and bankUrl and hands the whole item to
 * the web page for one bank; the other getters return the remaining fields unchanged.
 */
package com.evmetro.znj.locallife.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行支付参数：中行的支付页凭它提交表单（Html5Activity 的 bocPayItem）
 */
public class ResponseBankPayParamItem implements Parcelable {

    /**
     * For banks other than BOC this is opened as the payment page's intent data.
     */
    private String bankUrl;
    private String curCode;
    private String merchantNo;
    private double orderAmount;
    /**
     * Sent to the bank page as order_id and read back to query whether the order was paid.
     */
    private int orderId;
    private String orderNo;
    private String orderNote;
    private String orderTime;
    private String orderTimeoutDate;
    private String orderUrl;
    private String payType;
    private String signData;

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public String getCurCode() {
        return curCode;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderTimeoutDate() {
        return orderTimeoutDate;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getPayType() {
        return payType;
    }

    public String getSignData() {
        return signData;
    }

    public int getOrderId() {
        return orderId;
    }

    public ResponseBankPayParamItem() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: three strings, the double
     * amount, the int id, then seven strings. Changing one side without the other misreads every
     * later field.
     */
    protected ResponseBankPayParamItem(Parcel in) {
        bankUrl = in.readString();
        curCode = in.readString();
        merchantNo = in.readString();
        orderAmount = in.readDouble();
        orderId = in.readInt();
        orderNo = in.readString();
        orderNote = in.readString();
        orderTime = in.readString();
        orderTimeoutDate = in.readString();
        orderUrl = in.readString();
        payType = in.readString();
        signData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankUrl);
        dest.writeString(curCode);
        dest.writeString(merchantNo);
        dest.writeDouble(orderAmount);
        dest.writeInt(orderId);
        dest.writeString(orderNo);
        dest.writeString(orderNote);
        dest.writeString(orderTime);
        dest.writeString(orderTimeoutDate);
        dest.writeString(orderUrl);
        dest.writeString(payType);
        dest.writeString(signData);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields.
        return 0;
    }

    /**
     * Android's Parcelable contract needs this to rebuild instances from a parcel and to create
     * typed arrays, as when the item is read back from an intent extra.
     */
    public static final Creator<ResponseBankPayParamItem> CREATOR = new Creator<ResponseBankPayParamItem>() {
        @Override
        public ResponseBankPayParamItem createFromParcel(Parcel source) {
            return new ResponseBankPayParamItem(source);
        }

        @Override
        public ResponseBankPayParamItem[] newArray(int size) {
            return new ResponseBankPayParamItem[size];
        }
    };
}
