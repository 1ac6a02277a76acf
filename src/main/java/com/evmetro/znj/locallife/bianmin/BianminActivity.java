package com.evmetro.znj.locallife.bianmin;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 便民服务
 */
public class BianminActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bianmin);
    }
}
