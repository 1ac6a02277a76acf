/*
 * Shows every item of a ListAdapter as a child of a LinearLayout, without recycling or scrolling.
 * A registered DataSetObserver rebuilds all children on any change. Each rebuild removes all
 * children, creates a view for every position and adds click handling for enabled items. The
 * optional empty view is toggled together with this view whenever the adapter is set or rebuilt.
 */
package com.evmetro.lib.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of a ListAdapter (no scrolling, no recycling), or the
 * empty view when the adapter has none.
 */
public class LinearListView extends LinearLayout {

    /**
     * Used only to check whether the XML sets the android:orientation attribute.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter mAdapter;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Changed and invalidated events both rebuild every child from the adapter.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout defaults to horizontal. This view becomes vertical unless the XML gives an
        // orientation.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregisters from the old adapter so its changes no longer rebuild this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Rebuilds right away, which also updates the empty view for a null or empty adapter.
        setupChildren();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyStatus();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void setupChildren() {
        // Old children are dropped, and getView below gets a null convertView, so no view is
        // reused.
        removeAllViews();
        // Runs before the null check, so clearing the adapter still shows the empty view.
        updateEmptyStatus();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            // Disabled items get no click listener.
            if (mAdapter.isEnabled(i)) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, so it may be set before or
                        // after the adapter.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(LinearListView.this, child, position,
                                    mAdapter.getItemId(position));
                        }
                    }
                });
            }
            // addViewInLayout with its last argument true adds each child without its own layout
            // request. The single requestLayout after the loop covers them all.
            addViewInLayout(child, -1, child.getLayoutParams() != null
                    ? generateLayoutParams(child.getLayoutParams()) : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    private void updateEmptyStatus() {
        // A null adapter counts as empty.
        boolean empty = mAdapter == null || mAdapter.isEmpty();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        // When empty with an empty view set, this view is hidden and the empty view shown. Without
        // an empty view this view stays visible even when empty.
        setVisibility(empty && mEmptyView != null ? GONE : VISIBLE);
    }
}
