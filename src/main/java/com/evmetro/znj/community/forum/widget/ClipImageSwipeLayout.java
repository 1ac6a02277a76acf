/*
 * Adds nothing to SwipeRefreshLayout beyond its two constructors, so it behaves exactly like the
 * stock pull-to-refresh container under that name.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 版块主页顶部背景图下的下拉刷新
 */
public class ClipImageSwipeLayout extends SwipeRefreshLayout {

    public ClipImageSwipeLayout(Context context) {
        super(context);
    }

    public ClipImageSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
