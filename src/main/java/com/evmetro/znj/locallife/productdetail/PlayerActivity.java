/*
 * Reuses the parent video player for goods videos by copying the address from intent_key_string to
 * intent_key_key_video_path.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.znj.radio.playvido.PlayVideoActivity;

/**
 * 视频播放：商品轮播的视频，intent_key_string 为视频地址，由 PlayVideoActivity 的播放器播放
 */
public class PlayerActivity extends PlayVideoActivity {

    @Override
    protected void parserIntent() {
        getIntent().putExtra("intent_key_key_video_path", getIntent().getStringExtra("intent_key_string"));
    }
}
