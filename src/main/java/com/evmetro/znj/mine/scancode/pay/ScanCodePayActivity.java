package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 扫码支付
 */
public class ScanCodePayActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_code_pay);
    }
}
