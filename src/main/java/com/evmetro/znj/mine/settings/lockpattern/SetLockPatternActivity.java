/*
 * Lets the user set a lock pattern by drawing it twice. PatternView reports each finished drawing
 * to onPatternDetected, which rejects patterns shorter than MIN_CELLS, stores the first valid
 * drawing as a SHA-1 string, and compares the second with it. A match saves the hash and closes
 * the screen; a mismatch resets to the first step with an error message. The error line is hidden
 * again whenever a new drawing starts.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 设置手势密码：绘制两次相同的图案（至少连接 4 个点）
 */
public class SetLockPatternActivity extends BaseActivity implements PatternView.OnPatternListener {

    /**
     * Patterns with fewer cells, for example three, are rejected and do not count as either
     * drawing.
     */
    private static final int MIN_CELLS = 4;

    private TextView mTips;
    private TextView mErrorTips;
    private PatternView mPatternView;
    /**
     * Null while waiting for the first drawing; holds the first drawing's hash while waiting for
     * the confirmation drawing.
     */
    private String mFirstPattern;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_lock_pattern);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_set_lock_pattern);
        mTips = (TextView) findViewById(R.id.pattern_tips);
        mErrorTips = (TextView) findViewById(R.id.pattern_error_tips);
        mPatternView = (PatternView) findViewById(R.id.pattern_view);
        mPatternView.setOnPatternListener(this);
        mTips.setText(R.string.gesture_draw_new_pattern);
    }

    @Override
    public void onPatternStart() {
        // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift
        // between attempts.
        mErrorTips.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // The drawing is cleared at the start of every outcome, including rejected ones.
        mPatternView.clearPattern();
        if (pattern.size() < MIN_CELLS) {
            showError(R.string.gesture_pattern_too_short);
            return;
        }
        String sha1 = PatternUtils.patternToSha1String(pattern);
        // A too-short pattern returns before this point, so mFirstPattern only ever holds a
        // valid-length hash.
        if (mFirstPattern == null) {
            mFirstPattern = sha1;
            mTips.setText(R.string.gesture_draw_pattern_again);
        } else if (mFirstPattern.equals(sha1)) {
            SharedPreferenceManager.instance().setPatternSha1(sha1);
            ToastUtil.showShortToast(R.string.gesture_pattern_saved);
            finish();
        } else {
            // Resetting to null means the user must draw both times again, not just repeat the
            // second drawing.
            mFirstPattern = null;
            mTips.setText(R.string.gesture_draw_new_pattern);
            showError(R.string.gesture_pattern_not_same);
        }
    }

    private void showError(int resId) {
        mErrorTips.setText(resId);
        mErrorTips.setVisibility(View.VISIBLE);
    }
}
