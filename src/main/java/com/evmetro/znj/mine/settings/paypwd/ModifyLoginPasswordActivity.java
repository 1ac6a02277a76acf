package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 修改登录密码
 */
public class ModifyLoginPasswordActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_login_password);
    }
}
