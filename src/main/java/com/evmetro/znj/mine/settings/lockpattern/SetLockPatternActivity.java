package com.evmetro.znj.mine.settings.lockpattern;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 设置手势密码
 */
public class SetLockPatternActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_lock_pattern);
    }
}
