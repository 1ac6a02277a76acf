/*
 * Draws the theme's listDivider as grid lines. Each item reserves the divider's width on its right
 * and its height below. onDraw paints a horizontal strip under each item and a vertical strip to
 * its right, using the same width() and height() values as the offsets.
 */
package com.evmetro.lib.utils.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：用主题的 listDivider 画在每项的右侧和下方
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // Resolves android:listDivider from the context's theme; the TypedArray is recycled right
        // after reading.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int width() {
        // A missing divider reserves nothing; a divider with no intrinsic size (-1) still gets one
        // pixel.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    private int height() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width(), height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The horizontal strip runs past the item's right edge by width() so it also fills the
            // corner under the vertical strip. With right 100, no margin and width 1, it ends at
            // 101.
            int right = child.getRight() + params.rightMargin + width();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + height());
            mDivider.draw(c);
            int vTop = child.getTop() - params.topMargin;
            // The vertical strip covers only the item's height plus margins; the corner below it
            // is already painted by the horizontal strip.
            int vBottom = child.getBottom() + params.bottomMargin;
            int vLeft = child.getRight() + params.rightMargin;
            mDivider.setBounds(vLeft, vTop, vLeft + width(), vBottom);
            mDivider.draw(c);
        }
    }
}
