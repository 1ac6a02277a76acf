package com.evmetro.znj.mine.collect;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_collect);
    }
}
