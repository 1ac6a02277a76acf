package com.evmetro.znj.mine.help;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help_center);
    }
}
