package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 交易成功
 */
public class TradingSuccessActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_trading_success);
    }
}
