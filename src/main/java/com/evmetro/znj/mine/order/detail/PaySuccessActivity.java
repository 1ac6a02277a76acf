package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success);
    }
}
