/*
 * Holds one order's logistics reply: the carrier name, the tracking number, a remark and the step
 * texts. There are no setters, and the screen only reads these values through the getters.
 */
package com.evmetro.znj.mine.order.logistics;

import java.util.List;

public class LogisticsInfo {

    private String company;
    /**
     * Step texts in display order; VerticalStepView colors the first one as the newest.
     */
    private List<String> logisticsItems;
    private String remark;
    private String shippingNo;

    public String getCompany() {
        return company;
    }

    public List<String> getLogisticsItems() {
        return logisticsItems;
    }

    public String getRemark() {
        return remark;
    }

    public String getShippingNo() {
        return shippingNo;
    }
}
