package com.evmetro.znj.login;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 手势或指纹解锁登录
 */
public class UnLockLoginActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_unlock_login);
        setTitle(R.string.unlock_login);
    }
}
