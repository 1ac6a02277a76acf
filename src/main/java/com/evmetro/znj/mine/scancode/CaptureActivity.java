package com.evmetro.znj.mine.scancode;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 扫一扫
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }
}
