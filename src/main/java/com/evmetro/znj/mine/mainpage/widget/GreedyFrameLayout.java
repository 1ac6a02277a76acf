/*
 * Frame layout that claims every gesture landing on it. On a finger down it asks its ancestors not
 * to intercept the rest of that gesture, so an enclosing scroll view does not take over its
 * children's touches. It also reports every touch as handled.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GreedyFrameLayout extends FrameLayout {
    public GreedyFrameLayout(@NonNull Context context) {
        super(context);
    }

    public GreedyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreedyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction() == MotionEvent.ACTION_POINTER_DOWN){
            // Asked from inside intercept, so the request covers the gesture that has just
            // started, before any ancestor can steal it on a later move.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that no child handled, so they do not fall through to ancestors'
        // onTouchEvent.
        return true;
    }
}
