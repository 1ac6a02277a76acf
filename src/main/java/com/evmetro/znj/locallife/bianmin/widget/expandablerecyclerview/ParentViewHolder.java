/*
 * View holder for an expandable-list parent row that toggles expansion when the whole item view is
 * clicked. The constructor registers the holder as its own item click listener. onClick flips the
 * local expanded flag through expandView or collapseView and calls the onExpansionToggled hook
 * with the state before the change. It then reports the adapter position to the listener, if one
 * has been assigned.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可展开列表父项的 ViewHolder：点击整项展开或收起
 */
public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {

    interface ParentViewHolderExpandCollapseListener {

        void onParentExpanded(int flatParentPosition);

        void onParentCollapsed(int flatParentPosition);
    }

    /**
     * Package-private so code in this package can assign it; when it is null, a click still flips
     * the local state but nobody is notified.
     */
    ParentViewHolderExpandCollapseListener mParentViewHolderExpandCollapseListener;

    P mParent;

    private boolean mExpanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
        // Starts collapsed until setExpanded is called.
        mExpanded = false;
        itemView.setOnClickListener(this);
    }

    public P getParent() {
        return mParent;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Only updates the flag, without calling onExpansionToggled or the listener, so state can be
     * synced without triggering callbacks.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * 展开状态改变时回调
     *
     * @param expanded 改变之前是否为展开状态
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    /**
     * Order is flag first, then the hook with false (the previous state), then the listener;
     * getAdapterPosition can be RecyclerView.NO_POSITION when the holder is not bound, and that
     * value is passed on unchanged.
     */
    protected void expandView() {
        setExpanded(true);
        onExpansionToggled(false);
        if (mParentViewHolderExpandCollapseListener != null) {
            mParentViewHolderExpandCollapseListener.onParentExpanded(getAdapterPosition());
        }
    }

    protected void collapseView() {
        setExpanded(false);
        onExpansionToggled(true);
        if (mParentViewHolderExpandCollapseListener != null) {
            mParentViewHolderExpandCollapseListener.onParentCollapsed(getAdapterPosition());
        }
    }
}
