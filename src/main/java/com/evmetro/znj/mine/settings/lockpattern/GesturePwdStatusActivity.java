package com.evmetro.znj.mine.settings.lockpattern;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 手势密码
 */
public class GesturePwdStatusActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_pwd_status);
    }
}
