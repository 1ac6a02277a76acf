package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 兑换记录
 */
public class ConvertRecordActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_convert_record);
    }
}
