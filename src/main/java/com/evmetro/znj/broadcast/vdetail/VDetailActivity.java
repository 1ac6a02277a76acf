package com.evmetro.znj.broadcast.vdetail;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;

/**
 * 视频直播详情
 */
public class VDetailActivity extends BaseActivity {

    public static void actionStart(Activity activity, String url) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_url", url);
        activity.startActivity(intent);
    }

    public static void actionStart(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean content) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_object", content);
        activity.startActivity(intent);
    }

    public static void actionStartTv(Activity activity, String url) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_url", url);
        intent.putExtra("intent_key_type", 1);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_v_detail);
    }
}
