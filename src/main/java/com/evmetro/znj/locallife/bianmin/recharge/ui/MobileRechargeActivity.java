package com.evmetro.znj.locallife.bianmin.recharge.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 手机充值
 */
public class MobileRechargeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mobile_recharge);
    }
}
