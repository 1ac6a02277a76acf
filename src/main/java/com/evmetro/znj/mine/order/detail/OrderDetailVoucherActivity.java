/*
 * Reuses the order detail screen unchanged and swaps only the toolbar title through getTitleRes.
 */
package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;

/**
 * 消费券：intent_key_order_id 为订单编号
 */
public class OrderDetailVoucherActivity extends OrderDetailActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_activity_order_detail_voucher;
    }
}
