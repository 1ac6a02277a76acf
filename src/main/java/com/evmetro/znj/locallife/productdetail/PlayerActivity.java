package com.evmetro.znj.locallife.productdetail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 视频播放
 */
public class PlayerActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_player);
    }
}
