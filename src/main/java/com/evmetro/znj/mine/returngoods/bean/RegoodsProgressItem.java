/*
 * A read-only record of one step in a return's timeline: the operation name, the reason given and
 * when the step was created.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 退货进度的一条记录
 */
public class RegoodsProgressItem {

    private String reason;
    private String operationName;
    private String createTime;

    public String getReason() {
        return reason;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
