package com.evmetro.znj.mine.medal.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的勋章
 */
public class MyMedalActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_medal);
    }
}
