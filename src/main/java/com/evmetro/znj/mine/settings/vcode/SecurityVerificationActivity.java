package com.evmetro.znj.mine.settings.vcode;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 安全验证
 */
public class SecurityVerificationActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_security_verification);
    }
}
