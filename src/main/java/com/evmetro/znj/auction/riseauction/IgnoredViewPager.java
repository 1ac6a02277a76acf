/*
 * Lets registered child views keep their own drags. When a touch lands inside any of them, the
 * pager declines to intercept; otherwise normal ViewPager interception applies, so paging still
 * works everywhere else.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 触摸落在忽略的子 View 上时不拦截，交给子 View 自己滑动
 */
public class IgnoredViewPager extends ViewPager {

    private final List<View> mIgnoredViews = new ArrayList<>();

    public IgnoredViewPager(Context context) {
        super(context);
    }

    public IgnoredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIgnoredView(View view) {
        // Duplicates are skipped, so adding the same view twice leaves one entry.
        if (!mIgnoredViews.contains(view)) {
            mIgnoredViews.add(view);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isInIgnoredView(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : mIgnoredViews) {
            view.getGlobalVisibleRect(rect);
            // The visible rect and the raw coordinates are both in screen space, so the test works
            // however deeply the view is nested.
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
