package com.evmetro.znj.broadcast.video;

import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部视频直播 / 电视直播
 */
public class VideoLiveAllListActivity extends BaseActivity {

    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_index", id);
        context.startActivity(intent);
    }

    public static void actionTvStart(Context context, int id) {
        Intent intent = new Intent(context, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_index", id);
        intent.putExtra("intent_key_type", 1);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_live_all_list);
    }
}
