package com.evmetro.znj.locallife.shake;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 摇一摇
 */
public class ShakeMainActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shake_main);
    }
}
