/**
 * Stand-in for daimajia's SwipeLayout (com.daimajia.swipe), which no registry serves: a FrameLayout whose last child
 * (the surface) slides left by the width of its first child (the bottom view) when swiped left or opened, and back
 * when swiped right or closed; listeners hear when it has closed.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle,
        Open,
        Close
    }

    /**
     * Only onClose exists here, unlike the library's listener, which also has onStartOpen, onOpen,
     * onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private Status mStatus = Status.Close;
    private final int mTouchSlop;
    private float mDownX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    public void removeAllSwipeListener() {
        mSwipeListeners.clear();
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    /**
     * The surface jumps into place with no animation and does not follow the finger, unlike the
     * library, which drags and animates it; Status.Middle is therefore never set here.
     */
    public void open() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(getChildCount() - 1).setTranslationX(-getChildAt(0).getWidth());
        mStatus = Status.Open;
    }

    public void close() {
        if (mStatus == Status.Close || getChildCount() < 2) {
            return;
        }
        getChildAt(getChildCount() - 1).setTranslationX(0);
        mStatus = Status.Close;
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                if (dx < -mTouchSlop) {
                    open();
                } else if (dx > mTouchSlop) {
                    close();
                }
                return true;
        }
        return true;
    }
}
