/*
 * Item decoration that gives every RecyclerView item the same margin on all four sides.
 */
package com.evmetro.znj.mine.tag.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个item四周留出相同的间距
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own margin, so the gap between items is double the
        // edge gap. A margin of 8 gives 16 px between items and 8 px at the list edges.
        outRect.set(margin, margin, margin, margin);
    }
}
