package com.evmetro.znj.locallife.pay.entity;

public class ResponseBankPayParamItem {

    private String bankUrl;
    private String curCode;
    private String merchantNo;
    private double orderAmount;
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
}
