package com.evmetro.znj.mine.coupons.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 使用优惠券
 */
public class UseCouponsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_use_coupons);
    }
}
