/*
 * Lets its owner turn pull-to-refresh on and off at run time through setMyRefresh. Off is the
 * default, so pull gestures are ignored until the owner enables them.
 */
package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭下拉刷新的 SwipeRefreshLayout：页面不允许刷新时不拦截手势
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean mMyRefresh;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyRefresh(boolean refresh) {
        mMyRefresh = refresh;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch to the child, such as a scrolling page, so no refresh
        // pull can start.
        if (!mMyRefresh) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
