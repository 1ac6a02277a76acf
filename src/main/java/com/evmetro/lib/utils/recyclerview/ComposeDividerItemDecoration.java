/*
 * Reserves space above each item equal to its divider's intrinsic height and draws that divider
 * there, across the list's padded width. The first adapter item uses firstDivider and every other
 * item uses divider. getItemOffsets and onDraw both choose through dividerFor, so the reserved
 * space and the drawing stay matched.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表分割：firstDivider 画在第一项上方，divider 画在其余各项上方；为 null 的不画
 */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mFirstDivider;
    private final Drawable mDivider;

    public ComposeDividerItemDecoration(Drawable firstDivider, Drawable divider) {
        mFirstDivider = firstDivider;
        mDivider = divider;
    }

    private Drawable dividerFor(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets neither an offset nor a divider.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return position == 0 ? mFirstDivider : mDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = dividerFor(view, parent);
        // An intrinsic height of -1, as from a drawable with no size such as a ColorDrawable, is
        // clamped to 0, so such a divider reserves and draws nothing.
        outRect.set(0, divider != null ? Math.max(divider.getIntrinsicHeight(), 0) : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerFor(child, parent);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider ends at the child's top minus its top margin, filling the space reserved
            // above the child. With top 100, margin 8 and height 2, the bounds span 90 to 92.
            int bottom = child.getTop() - params.topMargin;
            divider.setBounds(left, bottom - Math.max(divider.getIntrinsicHeight(), 0), right, bottom);
            divider.draw(c);
        }
    }
}
