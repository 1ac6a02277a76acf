/*
 * Adapts an ExpandableListView to the pull-to-refresh base for vertical pulls. The list is built
 * from the inflating attributes. Each readiness check lets a pull begin only when the list can't
 * scroll further in that direction.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshExpandableListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshExpandableListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView listView = new ExpandableListView(context, attrs);
        // Gives the inner list the platform list id, so lookups by android.R.id.list find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list is always ready; otherwise canScrollVertically(-1) is false only when the
        // top is already showing.
        return mRefreshableView.getCount() == 0 || !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return mRefreshableView.getCount() == 0 || !mRefreshableView.canScrollVertically(1);
    }
}
