package com.evmetro.znj.mine.scancode;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 扫描结果
 */
public class QrResultActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qr_result);
    }
}
