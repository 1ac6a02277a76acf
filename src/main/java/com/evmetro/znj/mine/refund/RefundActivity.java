package com.evmetro.znj.mine.refund;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 退款
 */
public class RefundActivity extends BaseActivity {

    private double enableAmount;

    @Override
    protected void parserIntent() {
        enableAmount = getIntent().getDoubleExtra("intent_key_amount", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    /**
     * 可退款的余额
     */
    public double getEnableAmount() {
        return enableAmount;
    }
}
