/*
 * Lays out a post's images. With one visible child, that child is sized from the first image's
 * aspect ratio at two thirds of the available width. With more children, they form square cells
 * three columns wide, separated by a 5dp gap. setFirstItemDimension stores the first image's size
 * and asks for a new layout. onMeasure sizes the children and the layout, and onLayout places
 * visible children by their index among visible ones. GONE children take neither space nor a grid
 * slot.
 */
package com.evmetro.znj.mine.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 帖子图片的排列：一张图时按图片的宽高比显示（宽至多为可用宽度的 2/3），多张时每行三张的方格
 */
public class IntelliAlignmentLayout extends FrameLayout {

    private static final int COLUMNS = 3;
    private int mFirstWidth;
    private int mFirstHeight;
    private final int mSpacing;

    public IntelliAlignmentLayout(Context context) {
        this(context, null);
    }

    public IntelliAlignmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp in pixels, e.g. 15 px at density 3.0; used both between columns and between rows.
        mSpacing = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 第一张图片的原始宽高，只有一张图时按它的比例显示
     */
    public void setFirstItemDimension(int width, int height) {
        mFirstWidth = width;
        mFirstHeight = height;
        requestLayout();
    }

    /**
     * 服务端以字符串给出宽高（评论图片）
     */
    public void setFirstItemDimension(String width, String height) {
        try {
            setFirstItemDimension(Integer.parseInt(width), Integer.parseInt(height));
        } catch (NumberFormatException e) {
            // A null or non-numeric size falls back to 0,0, which onMeasure treats as unknown and
            // draws as a square.
            setFirstItemDimension(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available width inside the padding; every size below is derived from it.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getVisibleCount();
        int height = 0;
        if (count == 1) {
            int w = width * 2 / 3;
            // E.g. width 900 gives w 600; a 400x300 image then gives h = 600*300/400 = 450. The
            // long cast keeps w*height from overflowing int, and an unknown size gives a square.
            int h = mFirstWidth > 0 && mFirstHeight > 0 ? (int) ((long) w * mFirstHeight / mFirstWidth) : w;
            // Height is capped at the full available width, so a 100x1000 image with width 900
            // gets 900 instead of 6000.
            h = Math.min(h, width);
            measureVisible(w, h);
            height = h;
        } else if (count > 1) {
            // E.g. width 900 with 15 px spacing gives (900-30)/3 = 290 px cells.
            int cell = (width - mSpacing * (COLUMNS - 1)) / COLUMNS;
            measureVisible(cell, cell);
            // Ceiling division: 4 images make 2 rows, so height is 2*290 + 15 = 595.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * mSpacing;
        }
        // With no visible children the height is only the padding; the width is taken from the
        // spec as given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    private void measureVisible(int w, int h) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    private int getVisibleCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Column is index%3 and row is index/3, stepping by the child's own measured size plus
            // spacing. A single child sits at index 0, at the top-left.
            int x = getPaddingLeft() + (index % COLUMNS) * (w + mSpacing);
            int y = getPaddingTop() + (index / COLUMNS) * (h + mSpacing);
            child.layout(x, y, x + w, y + h);
            index++;
        }
    }
}
