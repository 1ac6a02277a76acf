/*
 * Lays its children out in a single row with a fixed gap between neighbours and sizes itself to
 * fit them exactly. The gap comes from the dp_5 dimension, read in init by every constructor.
 * onMeasure adds up the children and the gaps, and onLayout places the children left to right
 * using those measured sizes.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class DividerLayout extends LinearLayout {

    private int mGapWidth;

    public DividerLayout(Context context) {
        super(context);
        init();
    }

    public DividerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DividerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGapWidth = Util.getDimensionPixelSize(R.dimen.dp_5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int width = 0;
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Each child is measured against this layout's own specs and its layout params, with
            // no padding taken off.
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));

            width += child.getMeasuredWidth();
            // Height is overwritten on each pass, so the row takes the last child's height.
            height = child.getMeasuredHeight();
        }

        // For example, three children 40px wide with a 10px gap and no padding give 120 + 2 × 10 =
        // 140px.
        width += getPaddingLeft() + getPaddingRight() + (childCount - 1) * mGapWidth;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int left = getPaddingLeft();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // Children sit at top 0, whatever the top padding is.
            child.layout(left, 0, left + childWidth, child.getMeasuredHeight());

            // The gap is added only between children, not after the last one.
            if (i < childCount - 1) {
                left += childWidth + mGapWidth;
            }
        }
    }
}
