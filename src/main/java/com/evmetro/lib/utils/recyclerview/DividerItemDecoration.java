/*
 * Reserves a gap of mSize after each item, below it in a vertical list or to its right in a
 * horizontal one, and paints mDivider into that gap. The divider spans the list's padded extent,
 * shifted in by mInsetStart at the start. The last item gets no gap unless showLastDivider is set.
 * hasDivider decides this for both getItemOffsets and onDraw, so the spacing and the drawing
 * match.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 列表分割线：在每项下方（横向列表为右侧）留出 size 并画出 divider；insetStart 为分割线起始缩进
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    /**
     * Thickness in pixels, used both for the reserved offset and for the drawn bounds.
     */
    private final int mSize;
    private final boolean mShowLastDivider;
    private final int mInsetStart;

    public DividerItemDecoration(Drawable divider) {
        // Uses the intrinsic height, or 1 when the drawable reports none, such as -1 from a
        // ColorDrawable; the divider must not be null.
        this(divider, divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1, false);
    }

    public DividerItemDecoration(Drawable divider, int size) {
        this(divider, size, false);
    }

    public DividerItemDecoration(Drawable divider, int size, boolean showLastDivider) {
        mDivider = divider;
        // These three constructors always give a vertical list with no inset.
        mOrientation = LinearLayout.VERTICAL;
        mSize = size;
        mShowLastDivider = showLastDivider;
        mInsetStart = 0;
    }

    public DividerItemDecoration(Drawable divider, int orientation, boolean showLastDivider, int insetStart) {
        mDivider = divider;
        mOrientation = orientation;
        // Size follows the drawable along the list axis, height for vertical and width for
        // horizontal, with a minimum of 1.
        int intrinsic = orientation == LinearLayout.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        mSize = intrinsic > 0 ? intrinsic : 1;
        mShowLastDivider = showLastDivider;
        mInsetStart = insetStart;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // With 5 items, positions 0 to 3 get a divider and position 4 gets one only with
        // showLastDivider. An adapter must be set, and its full item count is used.
        return mShowLastDivider || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayout.VERTICAL) {
                // The strip starts just below the child's bottom margin: bottom 200, margin 4,
                // size 1 gives 204 to 205, with the left edge shifted by the inset.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft() + mInsetStart, top,
                        parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                // Horizontal mode mirrors this: the strip sits right of the child, from the top
                // padding plus the inset down to the bottom padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop() + mInsetStart, left + mSize,
                        parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
