package com.evmetro.znj.locallife.bianmin.recharge.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 水电煤缴费
 */
public class WaterRechargePayActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_pay);
    }
}
