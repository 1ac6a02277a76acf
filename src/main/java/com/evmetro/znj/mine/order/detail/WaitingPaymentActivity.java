/*
 * Awaiting-payment screen that only hands its layout to the base activity.
 */
package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 待付款
 */
public class WaitingPaymentActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_waiting_payment);
    }
}
