/*
 * Builds one expandable row of the payment-record list from a RechargeRecord. The constructor
 * resolves the record's type code through PayTypeEnum to get the icon and name. It formats the
 * amount and the creation date for the row and adds exactly one RecordChild holding the type name,
 * account, time to the minute and order number. Rows start collapsed.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录列表的一项：金额、日期，展开后是明细
 */
public class PayRecord implements Parent<RecordChild> {

    private int iconResId;
    private String price;
    private String date;
    private List<RecordChild> childList = new ArrayList<>();

    public PayRecord(RechargeRecord record) {
        PayTypeEnum payType = PayTypeEnum.getPayTypeEnum(record.getType());
        iconResId = payType.getIcon();
        // String.valueOf on a double always keeps a decimal part, so an amount of 50 is shown as
        // "50.0".
        price = String.valueOf(record.getAmount());
        // The same createTime is formatted twice: to the day for the row here, and to the minute
        // for the detail line below.
        date = TimeUtils.formatTime(record.getCreateTime(), "yyyy-MM-dd");
        childList.add(new RecordChild(payType.getName(), record.getAccount(),
                TimeUtils.formatTime(record.getCreateTime(), "yyyy-MM-dd HH:mm"), record.getOrderSn()));
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    @Override
    public List<RecordChild> getChildList() {
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
