/*
 * Abstract vertical layout that inflates a tips line, an error-tips line and a PatternView, and
 * listens to the pattern itself. Subclasses implement the PatternView listener methods and report
 * the outcome through the optional Callback.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;

/**
 * 手势密码布局：提示、错误提示和手势盘
 */
public abstract class PatternLayout extends LinearLayout implements PatternView.OnPatternListener {

    protected TextView mTips;
    protected TextView mErrorTips;
    protected PatternView mPatternView;
    /**
     * Stays null until setCallback is called, so subclasses need to check it before use.
     */
    protected Callback callback;

    public PatternLayout(Context context) {
        this(context, null);
    }

    public PatternLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflates directly into this layout, so the findViewById calls below can only run after
        // this line.
        inflate(context, R.layout.layout_pattern, this);
        mTips = (TextView) findViewById(R.id.pattern_tips);
        mErrorTips = (TextView) findViewById(R.id.pattern_error_tips);
        mPatternView = (PatternView) findViewById(R.id.pattern_view);
        // Registers this layout as the listener, which is why concrete subclasses must supply the
        // pattern callbacks.
        mPatternView.setOnPatternListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets the owner learn whether the pattern step ended in success or error.
     */
    public interface Callback {
        void onSuccess();

        void onError();
    }
}
