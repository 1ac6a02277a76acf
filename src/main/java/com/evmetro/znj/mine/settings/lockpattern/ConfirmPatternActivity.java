/*
 * Verifies the user's existing lock pattern with ConfirmPatternLayout, then acts according to the
 * intent flag. If the flag is set, the stored pattern hash is cleared and the gesture lock is off.
 * If it is not set, the pattern-setting screen opens. The screen always finishes after a
 * successful match.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.mine.settings.widget.PatternLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 验证手势密码：通过后关闭手势密码（intent_key_boolean）或重新设置
 */
public class ConfirmPatternActivity extends BaseActivity implements PatternLayout.Callback {

    private boolean mClose;

    @Override
    protected void parserIntent() {
        // Defaults to false, so without the extra a successful match leads to setting a new
        // pattern.
        mClose = getIntent().getBooleanExtra("intent_key_boolean", false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_pattern);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gesture_verify);
        ((ConfirmPatternLayout) findViewById(R.id.confirm_pattern_layout)).setCallback(this);
    }

    @Override
    public void onSuccess() {
        if (mClose) {
            // Storing null clears the saved hash; this is how the gesture lock is turned off.
            SharedPreferenceManager.instance().setPatternSha1(null);
            ToastUtil.showShortToast(R.string.gesture_closed);
        } else {
            // For a change, the next screen is opened before this one finishes, so the user goes
            // straight to drawing a new pattern.
            NavigationUtil.toSetLockPattern2(this);
        }
        // Runs in both branches, so this screen never stays open after a successful match.
        finish();
    }

    @Override
    public void onError() {
    }
}
