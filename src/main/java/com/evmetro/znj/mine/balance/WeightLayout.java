/*
 * Lays out its children in equal-width columns across the padded width, centres each child in its
 * column, and draws vertical divider lines between columns. onMeasure sizes the layout from the
 * parent's specs and measures each child from its own layout params. onLayout and dispatchDraw
 * both divide the width minus horizontal padding by the child count, so the lines fall exactly on
 * the column boundaries. The divider colour comes from the first WeightLayout styleable attribute,
 * with the divide_eeeeee colour resource as the default.
 */
package com.evmetro.znj.mine.balance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class WeightLayout extends LinearLayout {
    //分隔线宽度
    private final int BORDER = 2;
    private Paint mPaint;

    //分隔线颜色
    private int dividerColor;
    public WeightLayout(Context context) {
        this(context, null);
    }

    public WeightLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightLayout, defStyleAttr, 0);
        try {
            // Index 0 is the first attribute in R.styleable.WeightLayout; the typed array is
            // recycled in finally even if reading fails.
            dividerColor = a.getColor(0, Util.resolveColor(R.color.divide_eeeeee));
        }finally {
            a.recycle();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        // Stroke width is in pixels, so every divider line is BORDER pixels wide.
        mPaint.setStrokeWidth(BORDER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With 0 as the default, getDefaultSize returns the spec size for EXACTLY and AT_MOST and
        // 0 for UNSPECIFIED, so the layout takes all the space it is offered regardless of child
        // sizes.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        int count = getChildCount();
        for(int i=0; i<count; i++){
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            // Children get the parent's specs with no padding subtracted, resolved against their
            // own width and height params.
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0,
                    lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    0, lp.height);

            measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        if(count == 0){
            return;
        }
        // paddingX holds the vertical padding and paddingY the horizontal padding; height and
        // width below describe the padded content area.
        int paddingX = getPaddingTop() + getPaddingBottom();
        int paddingY = getPaddingLeft() + getPaddingRight();
        //总宽度减去paddingY得到item所在的区域宽度
        int width = (getMeasuredWidth() - paddingY)/count;
        int height = getMeasuredHeight() - paddingX;

        int left = getPaddingLeft();
        int top = getPaddingTop();
        //将每个item定位
        for(int i=0; i<count; i++){
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: measured width 300, no padding and three children give columns of 100; a
            // 60-pixel-wide child starts at 20 in the first column and at 120 in the second.
            int start = left + (width -childWidth)/2;
            int childTop = top + (height - childHeight)/2;
            int childLeft = start;
            int childRight = childWidth + start;
            int childBottom = childTop + child.getMeasuredHeight();

            child.layout(childLeft, childTop, childRight, childBottom);
            // Advancing by a full column width keeps each column's position independent of the
            // child's own width.
            left += width;
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if(count == 0){
            return;
        }

        //绘制分隔线
        int paddingY = getPaddingLeft() + getPaddingRight();
        int width = (getMeasuredWidth() - paddingY)/count;
        int left = getPaddingLeft();
        // Lines run from the top padding plus LinearLayout's divider padding down to the bottom
        // padding minus that same amount.
        int start = getPaddingTop() + getDividerPadding();
        int stop = getMeasuredHeight() - getPaddingBottom() - getDividerPadding();

        // Starting at 1 draws one line fewer than the child count, one on each inner column
        // boundary, e.g. x = 100 and 200 in the three-column example. Drawing after super places
        // the lines above the children.
        for(int i=1; i<count; i++){
            float x = left + width*i;
            canvas.drawLine(x, start, x, stop, mPaint);
        }


    }
}
