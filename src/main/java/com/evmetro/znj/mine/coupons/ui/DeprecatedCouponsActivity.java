package com.evmetro.znj.mine.coupons.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 已失效优惠券
 */
public class DeprecatedCouponsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_deprecated_coupons);
    }
}
