/*
 * Places its visible children left to right and wraps to a new row when the next child would pass
 * the available width. onMeasure splits the children into rows and stores them, with each row's
 * height, in mLines and mLineHeights. onLayout and onDraw then walk those lists, so they rely on a
 * measure pass coming first. Divider drawables only take up space as set by the SHOW_DIVIDER bit
 * flags. Dividers are drawn between items of a row and between rows, while the beginning and end
 * flags only add space.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, starting a new row when the next child does not fit.
 * The vertical divider drawable sits between the children of a row, the horizontal one
 * between rows (where {@link #setShowDivider(int)} asks for them).
 */
public class FlexboxLayout extends ViewGroup {

    /**
     * Bit flags that can be combined with OR, for example SHOW_DIVIDER_BEGINNING |
     * SHOW_DIVIDER_END.
     */
    public static final int SHOW_DIVIDER_BEGINNING = 1;
    public static final int SHOW_DIVIDER_MIDDLE = 2;
    public static final int SHOW_DIVIDER_END = 4;

    /**
     * The horizontal drawable is drawn between rows, and its height is the gap between them. The
     * vertical one is drawn between items, and its width is the gap between them.
     */
    private Drawable mDividerDrawableHorizontal;
    private Drawable mDividerDrawableVertical;
    private int mShowDividerHorizontal = SHOW_DIVIDER_MIDDLE;
    private int mShowDividerVertical = SHOW_DIVIDER_MIDDLE;

    /** The children of each row, as laid out by the last measure. */
    private final List<List<View>> mLines = new ArrayList<>();
    /**
     * Parallel to mLines: entry i is the tallest child height, margins included, in row i.
     */
    private final List<Integer> mLineHeights = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroup skips onDraw by default. Dividers are painted there, so drawing has to be
        // turned on.
        setWillNotDraw(false);
    }

    public void setDividerDrawable(Drawable divider) {
        mDividerDrawableHorizontal = divider;
        mDividerDrawableVertical = divider;
        requestLayout();
    }

    public void setDividerDrawableHorizontal(Drawable divider) {
        mDividerDrawableHorizontal = divider;
        requestLayout();
    }

    public void setShowDivider(int dividerMode) {
        mShowDividerHorizontal = dividerMode;
        mShowDividerVertical = dividerMode;
        requestLayout();
    }

    private int verticalDividerWidth() {
        // A drawable with no intrinsic size reports -1, which is clamped to 0 so it adds no space.
        return mDividerDrawableVertical == null ? 0 : Math.max(0, mDividerDrawableVertical.getIntrinsicWidth());
    }

    private int horizontalDividerHeight() {
        return mDividerDrawableHorizontal == null ? 0 : Math.max(0, mDividerDrawableHorizontal.getIntrinsicHeight());
    }

    private int gapBetweenItems() {
        // Each gap helper below gives the divider's thickness when its flag is set and 0
        // otherwise. The same helpers are used in measure, layout and draw, so the three stay
        // consistent.
        return (mShowDividerVertical & SHOW_DIVIDER_MIDDLE) != 0 ? verticalDividerWidth() : 0;
    }

    private int gapBetweenLines() {
        return (mShowDividerHorizontal & SHOW_DIVIDER_MIDDLE) != 0 ? horizontalDividerHeight() : 0;
    }

    private int lineStartGap() {
        return (mShowDividerVertical & SHOW_DIVIDER_BEGINNING) != 0 ? verticalDividerWidth() : 0;
    }

    private int lineEndGap() {
        return (mShowDividerVertical & SHOW_DIVIDER_END) != 0 ? verticalDividerWidth() : 0;
    }

    private int topGap() {
        return (mShowDividerHorizontal & SHOW_DIVIDER_BEGINNING) != 0 ? horizontalDividerHeight() : 0;
    }

    private int bottomGap() {
        return (mShowDividerHorizontal & SHOW_DIVIDER_END) != 0 ? horizontalDividerHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every child fits, so all children go in one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        mLines.clear();
        mLineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = lineStartGap();
        int lineHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole spec with no width used so far, so its size
            // does not depend on its place in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The gap between items is counted only when the child is not first in its row.
            int needed = (line.isEmpty() ? 0 : gapBetweenItems()) + childWidth;
            // A row that is still empty never wraps, so a child wider than the available width
            // gets a row to itself. Example with available 100, item gap 4 and three children 40
            // wide: after two children lineWidth is 84. The third needs 44, and 84 + 44 = 128 >
            // 100, so it starts a new row.
            if (!line.isEmpty() && lineWidth + needed + lineEndGap() > available) {
                mLines.add(line);
                mLineHeights.add(lineHeight);
                // The row's width includes the end gap, as the wrap test did.
                maxLineWidth = Math.max(maxLineWidth, lineWidth + lineEndGap());
                line = new ArrayList<>();
                lineWidth = lineStartGap();
                lineHeight = 0;
                // The first child of the new row takes no gap before it.
                needed = childWidth;
            }
            line.add(child);
            lineWidth += needed;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is still open after the loop and is stored here.
        if (!line.isEmpty()) {
            mLines.add(line);
            mLineHeights.add(lineHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth + lineEndGap());
        }

        int height = getPaddingTop() + getPaddingBottom();
        for (int h : mLineHeights) {
            height += h;
        }
        if (!mLines.isEmpty()) {
            // Top, bottom and middle gaps are added only when there is at least one row. For 3
            // rows, 2 middle gaps are added.
            height += topGap() + bottomGap() + (mLines.size() - 1) * gapBetweenLines();
        }
        int width = maxLineWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the rows from the last measure pass without re-checking the children, so the rows
        // must match the current children.
        int top = getPaddingTop() + topGap();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft() + lineStartGap();
            List<View> line = mLines.get(i);
            for (int j = 0; j < line.size(); j++) {
                View child = line.get(j);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Every child after the first in a row is pushed right by the item gap.
                if (j > 0) {
                    left += gapBetweenItems();
                }
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // The next child's position starts after this child's right margin.
                left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            }
            // The next row starts below the tallest child of this row plus the gap between rows.
            top += mLineHeights.get(i) + gapBetweenLines();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop() + topGap();
        for (int i = 0; i < mLines.size(); i++) {
            int lineHeight = mLineHeights.get(i);
            List<View> line = mLines.get(i);
            if (mDividerDrawableVertical != null && gapBetweenItems() > 0) {
                for (int j = 1; j < line.size(); j++) {
                    View child = line.get(j);
                    // The divider ends where the child's left margin starts, which is where
                    // onLayout placed the row position after adding the gap. It is drawn in the
                    // gap and is as tall as the row.
                    int right = child.getLeft() - ((LayoutParams) child.getLayoutParams()).leftMargin;
                    mDividerDrawableVertical.setBounds(right - gapBetweenItems(), top, right, top + lineHeight);
                    mDividerDrawableVertical.draw(canvas);
                }
            }
            top += lineHeight;
            // No horizontal divider follows the last row.
            if (mDividerDrawableHorizontal != null && i < mLines.size() - 1 && gapBetweenLines() > 0) {
                // Spans the full content width between paddings, not only the width of the row.
                mDividerDrawableHorizontal.setBounds(getPaddingLeft(), top, getWidth() - getPaddingRight(),
                        top + gapBetweenLines());
                mDividerDrawableHorizontal.draw(canvas);
            }
            top += gapBetweenLines();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Ensures every child carries this LayoutParams, so the casts in onMeasure, onLayout and
        // onDraw succeed.
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            // Keeps the margins of params that already have them. Other params get margins of
            // zero.
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds nothing to MarginLayoutParams. It only gives the class its own type for
     * checkLayoutParams.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
