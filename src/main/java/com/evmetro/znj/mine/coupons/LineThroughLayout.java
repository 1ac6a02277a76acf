/*
 * Draws a thin horizontal line on each side of a centred child text view, forming a line–text–line
 * separator. The line colour comes from index 0 of the LineThroughLayout attributes, with a
 * divider colour as the default. The lines are drawn in dispatchDraw after the children, so they
 * sit on top of them. The gap is measured from the child that has id textview, which
 * onFinishInflate looks up.
 */
package com.evmetro.znj.mine.coupons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

@SuppressLint("AppCompatCustomView")
public class LineThroughLayout extends FrameLayout {

    /**
     * The width is in raw pixels, not dp. It sets the paint stroke and is also used to centre the
     * lines vertically.
     */
    private final int strokeWidth = 2;

    private TextImageView mTextView;

    private Paint mPaint;

    private int dividerColor;

    public LineThroughLayout(Context context) {
        this(context,null);
    }

    public LineThroughLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LineThroughLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineThroughLayout,
                defStyleAttr, 0);
        try {
            // The TypedArray is recycled in finally, so it is released even if reading the colour
            // throws.
            dividerColor = typedArray.getColor(0, Util.resolveColor(R.color.divide_eeeeee));
        } finally {
            typedArray.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(this.dividerColor);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getMeasuredHeight();
        int xStart = getPaddingLeft();
        // For a height of 40, y is (40-2)/2 = 19, which centres the line vertically.
        int y = (height - strokeWidth) / 2;
        int width = getMeasuredWidth();
        int textWidth = mTextView.getMeasuredWidth();
        // The gap is computed as if the text were centred horizontally. For width 300 and text
        // width 100, the left line runs from paddingLeft to 100 and the right line from 200 to 300
        // minus paddingRight.
        int xEnd = (width - textWidth) / 2;
        canvas.drawLine(xStart, y, xEnd, y, mPaint);
        xStart = (width + textWidth) / 2;
        xEnd = width - getPaddingRight();
        canvas.drawLine(xStart, y, xEnd, y, mPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // dispatchDraw reads mTextView, so the inflated layout must contain a TextImageView with
        // id textview.
        mTextView = (TextImageView) findViewById(R.id.textview);
    }
}
