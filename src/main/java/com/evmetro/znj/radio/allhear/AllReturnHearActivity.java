package com.evmetro.znj.radio.allhear;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 全部回听
 */
public class AllReturnHearActivity extends BaseActivity {

    public static void actionStart(Activity activity, int forumId, String currentUrl) {
        Intent intent = new Intent(activity, AllReturnHearActivity.class);
        intent.putExtra("intent_key_index", forumId);
        intent.putExtra("intent_key_url", currentUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_return_hear);
    }
}
