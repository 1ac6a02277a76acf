package com.evmetro.znj.locallife.bianmin.recharge.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 编辑缴费分组
 */
public class WaterRechargeGroupAddEditActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_group_add_edit);
    }
}
