/*
 * Extends NestedScrollView to expose the current fling velocity of its internal scroller, the
 * scrollable range, bottom detection and a scroll listener typed to this class. The velocity comes
 * from the parent's private mScroller field, read once by reflection in the constructor. If that
 * lookup fails, mScroller stays null and the velocity reads as 0. getScrollRange feeds both
 * hasReachedToBottom and scrollToBottom.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.support.v4.widget.ScrollerCompat;

import java.lang.reflect.Field;

/**
 * 能取到当前滑动速度的NestedScrollView
 */
public class GetScrollerVelocityNestedScrollView extends NestedScrollView {

    /**
     * Set only by reflection in the constructor; null when the field can't be read.
     */
    private ScrollerCompat mScroller;
    private OnScrollChangeListener mOnScrollChangeListener;

    /**
     * Separate from NestedScrollView's own listener interface; setOnScrollChangeListener here is
     * an overload that takes this type.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public GetScrollerVelocityNestedScrollView(Context context) {
        this(context, null);
    }

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // Looks the field up on NestedScrollView itself, because getDeclaredField sees only
            // fields declared by that exact class. Any failure, such as a missing field or a
            // failed cast, is caught and only printed.
            Field field = NestedScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            mScroller = (ScrollerCompat) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前滑动速度
     */
    public int getCurVelocity() {
        // getCurrVelocity returns a float, and the cast truncates toward zero: 1234.9 becomes
        // 1234.
        return mScroller == null ? 0 : (int) mScroller.getCurrVelocity();
    }

    /**
     * 可滑动的最大距离
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Child height minus the viewport inside the padding, clamped at 0. Example: a 2000
            // child in an 800 view with 50 padding top and bottom gives 2000 - 700 = 1300.
            scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            // Runs after super's handling; a null listener is simply skipped.
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * 是否已滑到底部
     */
    public boolean hasReachedToBottom() {
        // Because of >=, a view with no child or with content shorter than the viewport (range 0)
        // always reports bottom.
        return getScrollY() >= getScrollRange();
    }

    public void scrollToBottom() {
        // Animates to the same range value that hasReachedToBottom compares against.
        smoothScrollTo(0, getScrollRange());
    }
}
