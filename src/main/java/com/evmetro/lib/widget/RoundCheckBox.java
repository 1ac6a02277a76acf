/*
 * Draws a round check box from mChecked and changes it on click. The click listener installed in
 * the constructor calls toggle, which flips the state, redraws and notifies the listener;
 * setChecked only sets the state and redraws. In single mode a click on a checked box does
 * nothing, so only code can uncheck it.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a grey ring, or a red disc with a white tick when checked. A click
 * toggles it; in single mode a click only checks it, as a radio button.
 */
public class RoundCheckBox extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChangeListener(RoundCheckBox checkBox, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    private boolean mSingleMode;
    private OnCheckedChangeListener mListener;

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Set on the view itself, so a later setOnClickListener call replaces it and takes the
        // toggling with it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSingleMode && mChecked) {
                    return;
                }
                toggle();
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Sets the state as the code shows it; only the user's toggle tells the listener.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public void toggle() {
        // The listener is told after the state flips, on every toggle, including calls from code.
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.onCheckedChangeListener(this, mChecked);
        }
    }

    public void setSingleMode(boolean singleMode) {
        mSingleMode = singleMode;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 18dp plus padding each way, e.g. 36px of content at density 2.
        int size = Math.round(18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // The stroke is one dp but never under 1px. Subtracting it from the radius keeps the ring
        // inside the content box, e.g. 36px gives a radius of 18 - 2 = 16.
        float stroke = Math.max(1, getResources().getDisplayMetrics().density);
        float radius = Math.min(w, h) / 2 - stroke;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFE52F17);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.5f);
            mPaint.setColor(0xFFFFFFFF);
            mTick.reset();
            // Tick points scale with the radius: from left of centre, down to just below centre,
            // then up to the right.
            mTick.moveTo(cx - radius * 0.5f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            mTick.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
