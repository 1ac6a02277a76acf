package com.evmetro.znj.locallife.bianmin.recharge.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 充值结果
 */
public class RechargePayResultActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recharge_pay_result);
    }
}
