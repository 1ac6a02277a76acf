package com.evmetro.znj.mine.redenvelope;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部红包
 */
public class AllRedEnvelopeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_red_envelope);
    }
}
