/*
 * A SeekBar whose dragging can be switched off through setTouch; touch starts enabled.
 */
package com.evmetro.znj.radio.bcastlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 可关闭拖动的进度条（直播时不能拖动）
 */
public class MySeekbar extends SeekBar {

    private boolean mTouch = true;

    public MySeekbar(Context context) {
        super(context);
    }

    public MySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touch) {
        mTouch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off, the && short-circuits, so SeekBar never sees the event and false is
        // returned: the thumb stays put and the event is left unconsumed.
        return mTouch && super.onTouchEvent(event);
    }
}
