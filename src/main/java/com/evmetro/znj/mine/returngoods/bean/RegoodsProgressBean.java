package com.evmetro.znj.mine.returngoods.bean;

public class RegoodsProgressBean {

    private String createTime;
    private String goodsName;
    private String reason;
    private String refundNum;
    private String thumbnail;

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getReason() {
        return reason;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
