package com.evmetro.znj.register;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }
}
