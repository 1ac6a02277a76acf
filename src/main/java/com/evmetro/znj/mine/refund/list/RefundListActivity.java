/*
 * Shows the refund list screen by setting its layout; no other behavior is added here.
 */
package com.evmetro.znj.mine.refund.list;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 退款列表
 */
public class RefundListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_list);
    }
}
