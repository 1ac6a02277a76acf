/*
 * A read-only model of one return request as displayed. It holds the product name and thumbnail,
 * the requested count kept as a string, the reason, a numeric status, creation and check times, a
 * list of image strings and a timeline of RegoodsProgressItem entries. Only getters are declared.
 */
package com.evmetro.znj.mine.returngoods.bean;

import java.util.List;

public class RegoodsProgressBean {

    private String createTime;
    private String goodsName;
    private String reason;
    private String refundNum;
    private String thumbnail;
    private int status;
    private String checkTime;
    private List<String> imgList;
    private List<RegoodsProgressItem> progressList;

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

    /**
     * 退货状态：-1 已撤销，0 审核中，1 同意退货，2 拒绝，3 退货运输中，4 已收货，5 退货成功
     */
    public int getStatus() {
        return status;
    }

    public String getCheckTime() {
        return checkTime;
    }

    /**
     * Both lists are returned as stored, not copied, and are null if they were never assigned.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public List<RegoodsProgressItem> getProgressList() {
        return progressList;
    }
}
