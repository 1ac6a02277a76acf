package com.evmetro.znj.mine.settings.bank.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bank_card);
    }
}
