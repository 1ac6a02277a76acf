package com.evmetro.znj.mine.settings.setting.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }
}
