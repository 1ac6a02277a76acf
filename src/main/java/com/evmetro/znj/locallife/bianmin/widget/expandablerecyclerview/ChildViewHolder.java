/*
 * Base holder for child rows; the adapter stores the bound child in mChild, so getChild returns
 * the item the row currently shows.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可展开列表子项的 ViewHolder
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    /**
     * Package-private so ExpandableRecyclerAdapter can set it in onBindViewHolder; null until the
     * first bind.
     */
    C mChild;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public C getChild() {
        return mChild;
    }
}
