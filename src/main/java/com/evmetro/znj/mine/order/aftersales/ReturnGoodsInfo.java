/*
 * Holds one return request as shown in the after-sales list: its id, status code, application time
 * text, goods name, refund amount and thumbnail. Fields are only read, through getters.
 */
package com.evmetro.znj.mine.order.aftersales;

public class ReturnGoodsInfo {

    private int id;
    private int status;
    private String applyTimeStr;
    private String goodsName;
    private double refundAmount;
    private String thumbnail;

    public int getId() {
        return id;
    }

    /**
     * 退货状态：-1 已撤销，0 审核中，1 同意退货，2 拒绝，3 退货运输中，4 已收货，5 退货成功
     */
    public int getStatus() {
        return status;
    }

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
