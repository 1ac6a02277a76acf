/*
 * Adapts a RecyclerView to the pull-to-refresh base for vertical pulls and reports pull events to
 * an optional OnUserInteractListener. Each end is ready when there is no adapter, no items, or no
 * room left to scroll that way. The base's reset and pull-to-refresh callbacks are extended to
 * tell the listener when the view returns to rest and when a pull from the start begins.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    private OnUserInteractListener mOnUserInteractListener;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // The inner view gets no id, so it isn't found by id lookups.
        recyclerView.setId(NO_ID);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.Adapter<?> adapter = mRefreshableView.getAdapter();
        // Checking the adapter for null first keeps getItemCount from being called before an
        // adapter is set.
        return adapter == null || adapter.getItemCount() == 0 || !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter<?> adapter = mRefreshableView.getAdapter();
        return adapter == null || adapter.getItemCount() == 0 || !mRefreshableView.canScrollVertically(1);
    }

    @Override
    protected void onReset() {
        super.onReset();
        if (mOnUserInteractListener != null) {
            mOnUserInteractListener.toResetPosition();
        }
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Only pulls from the start reach the listener; a pull from the end runs the base callback
        // alone.
        if (mOnUserInteractListener != null && getCurrentMode() == Mode.PULL_FROM_START) {
            mOnUserInteractListener.startPullDown();
        }
    }

    /**
     * @return whether the view is pulled out or refreshing
     */
    public boolean isHeadViewVisible() {
        // Reads the wrapper's own scroll, not the list's: any offset other than zero means the
        // container is still moved by a pull.
        return isRefreshing() || getScrollY() != 0;
    }

    public void setOnUserInteractListener(OnUserInteractListener onUserInteractListener) {
        this.mOnUserInteractListener = onUserInteractListener;
    }

    public interface OnUserInteractListener {

        void startPullDown();

        void toResetPosition();
    }
}
