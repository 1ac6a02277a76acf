package com.evmetro.znj.mine.business.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 商家入驻
 */
public class BusinessActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_business);
    }
}
