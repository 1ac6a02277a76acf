/*
 * Shows the refund detail screen by setting its layout; no other behavior is added here.
 */
package com.evmetro.znj.mine.refund.detail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 退款详情
 */
public class RefundDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_detail);
    }
}
