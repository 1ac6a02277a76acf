package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 兑换
 */
public class LpConvertActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lp_convert);
    }
}
