package com.evmetro.znj.mine.recharge;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 余额充值
 */
public class BalanceRechargeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_balance_recharge);
    }
}
