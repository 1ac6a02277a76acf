package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 兑换详情
 */
public class ConvertDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_convert_detail);
    }
}
