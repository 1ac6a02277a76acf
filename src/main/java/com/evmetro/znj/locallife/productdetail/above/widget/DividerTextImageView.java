/*
 * Draws a text-and-image view with an optional thin divider along its top or bottom edge, inset
 * from the left. The constructor reads the mode and the left inset from styled attributes and
 * prepares the paint. onDraw adds the line after the normal content.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class DividerTextImageView extends TextImageView {

    private Paint mPaint;

    private int dividerModeHorizontal;
    private int paddingLeft;

    public DividerTextImageView(Context context) {
        this(context, null);
    }

    public DividerTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DividerTextImageView, defStyleAttr, 0);
        try {
            // Index 1 holds the mode flags and index 0 the left inset; both default to 0, and a
            // mode of 0 draws no line.
            dividerModeHorizontal = a.getInt(1, 0);
            paddingLeft = a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }

        // A 2px anti-aliased stroke in the divider colour, shared by every draw.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Flag 1 draws a top line and flag 4 a bottom line; when both are set, only the top line
        // is drawn.
        if ((dividerModeHorizontal & 1) != 0) {
            canvas.drawLine(paddingLeft, 0, getWidth(), 0, mPaint);
        } else if ((dividerModeHorizontal & 4) != 0) {
            canvas.drawLine(paddingLeft, getHeight(), getWidth(), getHeight(), mPaint);
        }
    }
}
