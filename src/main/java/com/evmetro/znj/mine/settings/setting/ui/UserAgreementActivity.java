package com.evmetro.znj.mine.settings.setting.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_agreement);
    }
}
