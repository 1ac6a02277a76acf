/*
 * Draws a grey dashed horizontal line across the vertical middle of a FrameLayout, inset 26px from
 * each side. init sets up the paint and turns on drawing, and onDraw paints the line before any
 * children are drawn.
 */
package com.evmetro.znj.mine.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DashView extends FrameLayout {

    private Paint mPaint;
    private static final int DASH_PADDING = 26;

    public DashView(Context context) {
        super(context);
        init();
    }

    public DashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(0xffe1e1e1);

        // Dashes are 10px long with 5px gaps, starting at phase 0.
        DashPathEffect effect = new DashPathEffect(new float[]{10, 5}, 0);

        mPaint.setPathEffect(effect);
        // The line is rendered on a software layer so the software canvas applies the path effect.
        // FrameLayout skips onDraw unless setWillNotDraw(false) is called.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.out.println("w: " + getMeasuredWidth() + " h: " + getMeasuredHeight());

        canvas.save();

        // Shifting the canvas to half the height lets the line be drawn at y=0, and restore undoes
        // the shift.
        canvas.translate(0, getMeasuredHeight()/ 2);
        canvas.drawLine(DASH_PADDING, 0 , getMeasuredWidth() - DASH_PADDING, 0, mPaint);

        canvas.restore();
    }
}
