package com.evmetro.znj.mine.settings.setting.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
    }
}
