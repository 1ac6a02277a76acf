/*
 * Checks a drawn unlock pattern against the one saved on the device. When the user finishes a
 * pattern, it is reduced to a SHA-1 string and compared with the hash held by
 * SharedPreferenceManager. A match calls the inherited callback's onSuccess. A mismatch shows the
 * error tip and calls onError. In both cases the grid is cleared afterwards, and the start,
 * cleared and cell-added events are ignored.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ConfirmPatternLayout extends PatternLayout {

    public ConfirmPatternLayout(Context context) {
        this(context, null);
    }

    public ConfirmPatternLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmPatternLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // Only the finished pattern is judged; partial cells added along the way do not reach this
        // check.
        if (isPatternCorrect(pattern)) {
            callback.onSuccess();
        } else {
            String errorString = Util.getString(R.string.gesture_pwd_error);
            mErrorTips.setText(errorString);
            mErrorTips.setVisibility(View.VISIBLE);
            callback.onError();
        }
        // Clearing after either branch gives the next attempt an empty grid, so a wrong pattern
        // does not stay on screen.
        mPatternView.clearPattern();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the parent's inflation handling so the inherited tip view already exists when
        // its prompt text is replaced.
        mTips.setText(R.string.gesture_confrim_unlock_pattern);
    }

    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        String userPattern = PatternUtils.patternToSha1String(pattern);
        String localPattern = SharedPreferenceManager.instance().getPatternSha1();
        // When no hash is stored, localPattern is null and equals returns false, so every pattern
        // is rejected.
        return userPattern.equals(localPattern);
    }
}
