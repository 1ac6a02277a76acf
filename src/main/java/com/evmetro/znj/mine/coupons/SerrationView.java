/*
 * Paints a column of COUNT filled half-discs along the left edge in one colour, over a
 * left-to-right gradient background, which gives a serrated edge. The attributes supply the
 * gradient start (index 2), the gradient end (index 1) and the disc colour (index 0).
 * setBackground replaces the gradient using colour resources, and setBgCircleColor repaints the
 * discs in a new colour.
 */
package com.evmetro.znj.mine.coupons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class SerrationView extends View {

    public static final int COUNT = 9;
    /**
     * The gap in dp left above the first disc and below the last.
     */
    private final int BORDER = 2;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RectF rectF = new RectF();
    private int bgColor = Util.resolveColor(R.color.bg_color_f5f5f5_white);
    public SerrationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SerrationView, defStyleAttr, 0);
        try {
            int startBackground = a.getColor(2, Color.WHITE);
            bgColor = a.getColor(0, bgColor);
            int endBackground = a.getColor(1, Color.WHITE);
            mPaint.setColor(bgColor);
            ViewUtils.setBackgroundDrawable(this,
                    DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{startBackground, endBackground})
            );
        } finally {
            a.recycle();
        }
    }

    public SerrationView(Context context) {
        this(context, null );
    }

    public SerrationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBackground(@ColorRes int[] bg) {
        // An empty array leaves the current background as it is.
        if (bg.length == 0) {
            return;
        }
        int cs[] = new int[bg.length];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = Util.resolveColor(bg[i]);
        }
        ViewUtils.setBackgroundDrawable(this,
                DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, cs)
        );
    }

    public void setBgCircleColor(@ColorInt int colorInt) {
        this.bgColor = colorInt;
        mPaint.setColor(bgColor);
        // invalidate is needed because onDraw reads the colour from mPaint, so the new colour
        // appears only on the next draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dash = 3; /* 破折号占的比例 */
        int interval = 2;/* 破折间占的比例 */
        int border = DensityUtils.dpToPixel(getContext(), BORDER);
        // The inner height is divided into COUNT discs of 3 units and COUNT-1 gaps of 2 units,
        // which is 9*3+8*2 = 43 units. For a height of 100px with a 4px border, one unit is
        // (100-8)/43 ≈ 2.14px.
        float sd1 = (getHeight() - border - border) / (float) (COUNT * dash + (COUNT - 1) * interval);
        // sd2 is the disc radius (1.5 units), so each diameter equals one dash. sd3 is the gap
        // between discs.
        float sd2 = sd1 * dash / 2;
        float sd3 = sd1 * interval;
        // save and restore keep the leftward shift from affecting anything drawn after this view.
        canvas.save();
        // Shifting left by one radius puts each disc centre on x = 0. Drawing from -90 through a
        // 180-degree sweep then fills only the right half, inside the view.
        canvas.translate(-sd2, 0);

        float top = border;
        for (int i = 0; i < COUNT; i++) {
            rectF.set(0, top, sd2 * 2, top + sd2 * 2); /* 初始化椭圆 */
            canvas.drawArc(rectF, -90, 180, true, mPaint);/* 画一半的椭圆  */
            // Each step moves down one diameter plus one gap, so the last disc ends at the height
            // minus the border.
            top = top + sd2 * 2 + sd3; /* 重新定义高度  */
        }
        canvas.restore();
    }


}
