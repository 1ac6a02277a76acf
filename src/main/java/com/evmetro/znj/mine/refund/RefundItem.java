/*
 * Mutable holder for the refund page's server time and free-refund data; all three fields are
 * plain ints with getters and setters.
 */
package com.evmetro.znj.mine.refund;

/**
 * 退款页面数据：服务器时间与用户的免费退款次数
 */
public class RefundItem {

    private int timeStamp;
    private int freeRefundDateline;
    private int freeRefundTimes;

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getFreeRefundDateline() {
        return freeRefundDateline;
    }

    public void setFreeRefundDateline(int freeRefundDateline) {
        this.freeRefundDateline = freeRefundDateline;
    }

    public int getFreeRefundTimes() {
        return freeRefundTimes;
    }

    public void setFreeRefundTimes(int freeRefundTimes) {
        this.freeRefundTimes = freeRefundTimes;
    }
}
