/*
 * Attaches one item-click listener to a RecyclerView and keeps it on item views as they are
 * attached. addTo finds or creates the instance stored as a tag on the view, so repeated calls
 * share one object. setOnItemClickListener wires the children already shown, the attach listener
 * wires views attached later, and removeFrom undoes both. Rows typed as a RecyclerArrayAdapter
 * header or footer are left alone.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.R;

/**
 * 给 RecyclerView 的每一项加点击回调
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One listener is shared by all item views. It looks up the clicked view's holder at click
     * time so the position is current; that position can be NO_POSITION (-1) while layout changes
     * are pending.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // A view that already has a click listener keeps it. That includes recycled
                    // views still carrying mOnClickListener, so the listener is not set again.
                    if (mOnItemClickListener != null && isItem(view) && !view.hasOnClickListeners()) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag lets addTo and removeFrom find this instance later.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        // An existing instance is reused, so the attach listener is never registered twice on one
        // RecyclerView.
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public static ItemClickSupport removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            support.detach(view);
        }
        // Returns the detached instance, or null if none was attached.
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Children already on screen are wired here, because the attach listener only fires for
        // views attached later. A null listener is also stored, and clicks then do nothing because
        // onClick checks for null.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            if (isItem(mRecyclerView.getChildAt(i))) {
                mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
            }
        }
        return this;
    }

    /**
     * 头部、尾部不是数据项，保留它们自己的点击；适配器自己设了点击的项也保留
     */
    private boolean isItem(View child) {
        // Only RecyclerArrayAdapter's two type constants are excluded; any other view type counts
        // as an item.
        int type = mRecyclerView.getChildViewHolder(child).getItemViewType();
        return type != RecyclerArrayAdapter.TYPE_HEADER && type != RecyclerArrayAdapter.TYPE_FOOTER;
    }

    private void detach(RecyclerView view) {
        // Only item views lose their listeners; header and footer listeners are untouched.
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        view.setTag(R.id.item_click_support, null);
        mOnItemClickListener = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (isItem(view.getChildAt(i))) {
                view.getChildAt(i).setOnClickListener(null);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
