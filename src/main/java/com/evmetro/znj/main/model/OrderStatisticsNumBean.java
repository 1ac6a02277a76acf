/*
 * Holds three order counts by status (completed, awaiting receipt, awaiting shipment) as a plain
 * bean with a getter and setter for each field.
 */
package com.evmetro.znj.main.model;

/**
 * 订单数量统计
 */
public class OrderStatisticsNumBean {

    /**
     * Each count is 0 until its setter is called.
     */
    private int haveComplete;//已完成
    private int waitForReceive;//待收货
    private int waitForShipping;//待发货

    public int getHaveComplete() {
        return haveComplete;
    }

    public void setHaveComplete(int haveComplete) {
        this.haveComplete = haveComplete;
    }

    public int getWaitForReceive() {
        return waitForReceive;
    }

    public void setWaitForReceive(int waitForReceive) {
        this.waitForReceive = waitForReceive;
    }

    public int getWaitForShipping() {
        return waitForShipping;
    }

    public void setWaitForShipping(int waitForShipping) {
        this.waitForShipping = waitForShipping;
    }
}
