package com.evmetro.znj.locallife.sign;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 签到
 */
public class SignHomeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_home);
    }
}
