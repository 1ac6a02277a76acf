package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 支付密码
 */
public class PaymentPasswordActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment_password);
    }
}
