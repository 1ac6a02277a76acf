/*
 * Reuses MyFansActivity to list the logged-in user's fans by putting that user's uid into the
 * intent and retitling the toolbar.
 */
package com.evmetro.znj.locallife.message.fans;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;

/**
 * 我的粉丝：登录用户的粉丝，列表即 MyFansActivity 的
 */
public class MessageFansActivity extends MyFansActivity {

    @Override
    protected void parserIntent() {
        // The extra is written before super.parserIntent runs so that call sees it, and it
        // overwrites any key_user_id the caller passed.
        getIntent().putExtra("key_user_id", LoginManager.getUid());
        super.parserIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_message_fans);
    }
}
