/*
 * Plays one video whose path comes from an intent extra in an ijkplayer VideoView, and releases
 * the player when the page is destroyed.
 */
package com.evmetro.znj.radio.playvido;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.lorverio.lib.ijkplayer.VideoView;

/**
 * 视频播放：播放 intent_key_key_video_path，离开时释放播放器
 */
public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView mVideoView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mVideoView must already be bound by super.onCreate; if the extra is missing, null is
        // passed as the path.
        mVideoView.openIJkVideoView(getIntent().getStringExtra("intent_key_key_video_path"));
    }

    @Override
    protected void onDestroy() {
        mVideoView.release();
        super.onDestroy();
    }
}
