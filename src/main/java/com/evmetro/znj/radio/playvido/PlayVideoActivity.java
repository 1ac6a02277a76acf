package com.evmetro.znj.radio.playvido;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 视频播放
 */
public class PlayVideoActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_play_video);
    }
}
