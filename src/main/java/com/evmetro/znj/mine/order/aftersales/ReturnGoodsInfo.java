package com.evmetro.znj.mine.order.aftersales;

public class ReturnGoodsInfo {

    private String applyTimeStr;
    private String goodsName;
    private double refundAmount;
    private String thumbnail;

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
