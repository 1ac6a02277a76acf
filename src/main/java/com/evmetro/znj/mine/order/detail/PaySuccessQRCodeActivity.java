/*
 * Reuses the order detail screen unchanged and swaps only the toolbar title through getTitleRes.
 */
package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;

/**
 * 扫码付款成功：intent_key_order_id 为付款生成的订单，显示其详情
 */
public class PaySuccessQRCodeActivity extends OrderDetailActivity {

    @Override
    protected int getTitleRes() {
        return R.string.order_detail_pay_success;
    }
}
