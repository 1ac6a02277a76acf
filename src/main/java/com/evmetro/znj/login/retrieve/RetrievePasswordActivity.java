package com.evmetro.znj.login.retrieve;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_retrieve_password);
    }
}
