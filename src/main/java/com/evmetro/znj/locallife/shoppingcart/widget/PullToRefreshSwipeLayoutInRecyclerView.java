/*
 * Wraps a swipeable RecyclerView in a vertical pull-to-refresh container and tells the base class
 * when a pull may begin at either end. The start check needs the first item's row laid out at
 * child index 0 with its top not above the list's top. The end check needs the last adapter item
 * visible with its bottom within the list. Pull-from-start and reset events are passed to an
 * optional listener.
 */
package com.evmetro.znj.locallife.shoppingcart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.widget.SwipeLayoutInRecyclerView;

public class PullToRefreshSwipeLayoutInRecyclerView extends PullToRefreshBase<SwipeLayoutInRecyclerView> {

    private static final String TAG = PullToRefreshSwipeLayoutInRecyclerView.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Optional; while null, pull and reset events are simply not forwarded.
     */
    private OnUserInteractListener mOnUserInteractListener;

    public PullToRefreshSwipeLayoutInRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected SwipeLayoutInRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeLayoutInRecyclerView recyclerView = new SwipeLayoutInRecyclerView(context, attrs);
        // A fixed id lets the framework save and restore the list's view state when the screen is
        // recreated.
        recyclerView.setId(R.id.recyclerview);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // With no adapter or no items, both ends count as ready, so an empty screen can still be
        // pulled to refresh.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        int lastItemPosition = adapter.getItemCount() - 1;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only linear layout managers are checked; with any other manager this falls through to
        // false and a pull from the end never starts.
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition >= lastItemPosition) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Child views are indexed from the first visible row, e.g. first visible 5 and
                // last visible 9 with 10 items gives offset 4, the child holding item 9.
                int lastItemVisibleOffset = lastVisibleItemPosition - firstVisibleItemPosition;
                View lastVisibleChild = recyclerView.getChildAt(lastItemVisibleOffset);
                if (lastVisibleChild != null) {
                    // A last row still clipped past the list's bottom edge blocks the pull.
                    return lastVisibleChild.getBottom() <= recyclerView.getBottom();
                }
            }
        }

        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.Adapter<?> adapter = getRefreshableView().getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        } else {
            int firstVisiblePosition = getFirstVisiblePosition();
            if (firstVisiblePosition == 0) {
                // Position 0 means child 0 exists and holds item 0; the pull starts only once its
                // top has not scrolled above the list's top.
                return mRefreshableView.getChildAt(firstVisiblePosition).getTop() >= mRefreshableView.getTop();
            }
        }
        return false;
    }

    /**
     * Reads the adapter position of child index 0, or -1 when no children are laid out, which
     * makes the start check return false.
     */
    private int getFirstVisiblePosition() {
        View carItem = mRefreshableView.getChildAt(0);
        if (carItem != null) {
            return mRefreshableView.getChildAdapterPosition(carItem);
        }
        return -1;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);
        // Enable scrolling while refreshing unless the layout sets it explicitly
        if (!a.hasValue(16)) {
            setScrollingWhileRefreshingEnabled(true);
        }
    }

    @Override
    protected void onReset() {
        // The base reset runs first, then the listener is told to restore its position.
        super.onReset();
        if (mOnUserInteractListener != null) {
            mOnUserInteractListener.toResetPosition();
        }
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Pulls from the end refresh without calling startPullDown; only a pull from the start
        // does.
        if (mOnUserInteractListener != null && getCurrentMode() == Mode.PULL_FROM_START) {
            mOnUserInteractListener.startPullDown();
        }
    }

    public void setOnUserInteractListener(OnUserInteractListener onUserInteractListener) {
        this.mOnUserInteractListener = onUserInteractListener;
    }

    public interface OnUserInteractListener {

        void startPullDown();

        void toResetPosition();

    }
}
