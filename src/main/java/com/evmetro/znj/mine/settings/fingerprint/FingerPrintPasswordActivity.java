package com.evmetro.znj.mine.settings.fingerprint;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 指纹密码
 */
public class FingerPrintPasswordActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_print_password);
    }
}
