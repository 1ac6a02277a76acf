/*
 * Status screen shown while a gesture lock exists, with modify and close actions. Both buttons
 * open the confirm screen and differ only in a boolean extra. onResume finishes this screen once
 * no pattern is stored, so after closing the lock the user does not come back to a stale status
 * screen.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

/**
 * 手势密码已开启：修改或关闭，都先验证原手势
 */
public class GesturePwdStatusActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_pwd_status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_gesture_pwd_status);
        findViewById(R.id.gesture_status_modify).setOnClickListener(this);
        findViewById(R.id.gesture_status_close).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, for example when returning from the confirm screen after it
        // cleared the pattern.
        if (!Util.hasPattern()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // True only for the close button, so ConfirmPatternActivity clears the pattern; the modify
        // button sends false and leads to setting a new one.
        b.putBoolean("intent_key_boolean", v.getId() == R.id.gesture_status_close);
        NavigationUtil.toConfirmGesutrePwd(this, b);
    }
}
