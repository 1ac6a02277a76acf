/*
 * Hosts the live-room screen. It reads the forum id and type from the intent and places a
 * BroadCastLiveFragment built from them into the container.
 */
package com.evmetro.znj.radio.bcastlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 广播互动区（直播间）
 */
public class BroadCastLiveActivity extends BaseActivity {

    /**
     * isLive travels under intent_key_type and forumId under intent_key_index; onCreate reads the
     * same keys.
     */
    public static void actionStart(Context context, int forumId, int isLive) {
        Intent intent = new Intent(context, BroadCastLiveActivity.class);
        intent.putExtra("intent_key_index", forumId);
        intent.putExtra("intent_key_type", isLive);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_broad_cast_live);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int forumId = getIntent().getIntExtra("intent_key_index", 0);
        // A missing type defaults to 2 and a missing forum id to 0.
        int type = getIntent().getIntExtra("intent_key_type", 2);
        // Runs on every onCreate, so any fragment already in the container is replaced by a fresh
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, BroadCastLiveFragment.newInstance(forumId, type))
                .commit();
    }
}
