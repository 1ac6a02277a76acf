package com.evmetro.znj.mine.order.logistics;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 物流信息
 */
public class LogisticsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_logistics);
    }
}
