/*
 * Arranges child views in a grid with a fixed number of columns, where every cell gets the same
 * width: the layout width minus padding and the horizontal gaps, split evenly. Cell height follows
 * a height-to-width ratio, or each child's own layout height when the ratio is negative. onMeasure
 * counts rows, measures the children and takes the total height from the first child; onLayout
 * then places the children row by row using those measured sizes. dispatchDraw can draw divider
 * lines over the children, and the setters change the grid and request a new measure and redraw.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.R;
import com.evmetro.lib.utils.DensityUtils;

public class BoxGridLayout extends ViewGroup {
    private static final String TAG = "BoxGridLayout";

    private static final int DEFAULT_COLUMNS = 1;

    private Paint mGridPaint = new Paint();

    protected int screenWidth;
    protected int numColumns;
    protected int numRows;
    /**
     * 垂直间距
     */
    protected int verticalSpacing;
    /**
     * 水平间距
     */
    protected int horizontalSpacing;

    protected boolean isShowDivider;
    protected int dividerColor;
    /**
     * 高宽比
     */
    private float ratio;

    public BoxGridLayout(Context context) {
        this(context, null);
    }

    public BoxGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BoxGridLayout, defStyle, 0);
        numColumns = a
                .getInt(R.styleable.BoxGridLayout_bgl_column, DEFAULT_COLUMNS);
        verticalSpacing = a.getDimensionPixelSize(
                R.styleable.BoxGridLayout_bgl_vertical_spacing, 0);
        horizontalSpacing = a.getDimensionPixelSize(
                R.styleable.BoxGridLayout_bgl_horizontal_spacing, 0);
        isShowDivider = a.getBoolean(R.styleable.BoxGridLayout_bgl_show_divider,
                false);
        dividerColor = a.getColor(R.styleable.BoxGridLayout_bgl_divider_color,
                Color.WHITE);
        // The default of -1 makes onMeasure use each child's own layout height instead of a
        // ratio-derived height.
        ratio = a.getFloat(R.styleable.BoxGridLayout_bgl_ratio, -1);
        a.recycle();

        mGridPaint.setAntiAlias(true);
        mGridPaint.setColor(dividerColor);
        // Dividers are drawn 1dp thick.
        mGridPaint.setStrokeWidth(DensityUtils.dpToPixel(context, 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize with 0 gives the spec size under EXACTLY or AT_MOST and 0 under
        // UNSPECIFIED, which then falls back to the screen width.
        int layoutWidth = getDefaultSize(0, widthMeasureSpec);
        if (layoutWidth == 0) {
            layoutWidth = screenWidth;
        }

        int paddingVertical = getPaddingTop() + getPaddingBottom();
        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int count = getChildCount();

        // Rounds up so a partly filled last row still counts: 7 children in 3 columns gives 7/3 =
        // 2, plus 1 for the remainder, so 3 rows.
        numRows = count % numColumns > 0 ? count / numColumns + 1
                : count / numColumns;

        // Example: width 1080, no padding, 3 columns, spacing 30 gives (1080 - 60) / 3 = 340 px
        // per cell.
        int childWidth = (layoutWidth - paddingHorizontal - (numColumns - 1)
                * horizontalSpacing)
                / numColumns;

        int childHeight = (int) (childWidth * ratio);
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            int widthMS = getChildMeasureSpec(widthMeasureSpec, 0, childWidth);
            // With a ratio of at least 0, the child is measured at childWidth * ratio, e.g. 340 *
            // 0.5 = 170. Otherwise the child's LayoutParams height is resolved against the parent
            // spec.
            int heightMS = getChildMeasureSpec(heightMeasureSpec, 0,
                    ratio < 0 ? childView.getLayoutParams().height : childHeight);
            childView.measure(widthMS, heightMS);
            if (isDebug()) {
                Log.d(TAG, "child width =" + childView.getMeasuredWidth()
                        + ",height =" + childView.getMeasuredHeight()
                        + ",ratio=" + ratio + ",numColumns=" + numColumns);
            }
        }

        int layoutHeight = 0;
        // Every row is assumed to be as tall as the first child. For 3 rows of 170 with spacing
        // 20, the height is padding + 510 + 40.
        if (numRows > 0) {
            layoutHeight = paddingVertical
                    + getChildAt(0).getMeasuredHeight() * numRows + (numRows - 1)
                    * verticalSpacing;
        }

        if (isDebug()) {
            Log.d(TAG, "BoxGridLayout width =" + layoutWidth
                    + ",BoxGridLayout height =" + layoutHeight);
        }
        setMeasuredDimension(layoutWidth, layoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offsetX = getPaddingLeft();
        int offsetY = getPaddingTop();
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            // Children are placed row-major: index 4 in 3 columns lands at row 1, column 1.
            int row = i / numColumns;
            int col = i % numColumns;
            View childView = getChildAt(i);
            // Offsets use the current child's measured size, so the grid stays aligned only
            // because onMeasure gives every child the same width.
            int l1 = offsetX
                    + col
                    * (childView.getMeasuredWidth() + horizontalSpacing);
            int t1 = offsetY + row
                    * (childView.getMeasuredHeight() + verticalSpacing);
            int r1 = l1 + childView.getMeasuredWidth();
            int b1 = t1 + childView.getMeasuredHeight();
            childView.layout(l1, t1, r1, b1);
        }

        if (isDebug()) {
            Log.d(TAG, "BoxGridLayout onLayout");
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (isShowDivider) {
            // Vertical lines sit at multiples of width / numColumns, e.g. x = 360 and 720 for
            // width 1080 and 3 columns. They are spaced over the whole view, not placed in the
            // spacing gaps.
            for (int i = getWidth() / numColumns; i < getWidth(); i += getWidth() / numColumns) {
                canvas.drawLine(i, 0, i, getHeight(), mGridPaint);
            }

            // No rows without children
            if (numRows > 0) {
                // Horizontal lines are spaced the same way, using the row count from the last
                // measure.
                for (int i = getHeight() / numRows; i < getHeight(); i += getHeight() / numRows) {
                    canvas.drawLine(0, i, getWidth(), i, mGridPaint);
                }
            }
        }

        if (isDebug()) {
            Log.d(TAG, "BoxGridLayout dispatchDraw");
        }
    }

    public void setColumns(int numColumns) {
        this.numColumns = numColumns;
        requestLayout();
        invalidate();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        // The argument is taken as dp and converted to pixels.
        this.verticalSpacing = DensityUtils.dpToPixel(getContext(), verticalSpacing);

        requestLayout();
        invalidate();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = DensityUtils.dpToPixel(getContext(), horizontalSpacing);
        requestLayout();
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

    /**
     * Unlike the single setters, the spacings here are stored as pixels without dp conversion.
     */
    public void setData(int numColumns, int verticalSpacing, int horizontalSpacing, float ratio) {
        this.numColumns = numColumns;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

    /**
     * While this returns false, the debug logging in measure, layout and draw is skipped.
     */
    private boolean isDebug() {
        return false;
    }
}
