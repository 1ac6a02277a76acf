package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 验证手势密码
 */
public class ConfirmPatternActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_pattern);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gesture_verify);
    }
}
