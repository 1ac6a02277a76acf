/*
 * Draws a ring with a gap at the bottom, a coloured progress arc laid over the grey track, and a
 * line of text centred in the ring. The constructor lets XML attributes override the field
 * defaults and builds both paints. onMeasure fixes the size from the radius, gap angle and stroke,
 * onSizeChanged places the ring rectangle, and onDraw paints the track, then the progress, then
 * the text. The setters change the shared fields and call invalidate, so the next onDraw picks
 * them up.
 */
package com.evmetro.znj.mine.medal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

public class RoundProgressBar extends View {
    /**
     * 环的半径, 单位: px
     */
    private int mRadius = DensityUtils.dpToPixel(getContext(), 26);

    /**
     * 环的画笔的宽度, 单位: px
     */
    private int mStrokeWidth = DensityUtils.dpToPixel(getContext(), 4);

    /**
     * 环形进度的默认颜色
     */
    private int mColorOn = 0xffe52f17;

    /**
     * 环未完成的部分的颜色
     */
    private int mColorOff = 0xffdddddd;

    /**
     * 环中间显示的文字
     */
    private String mText = "¥254";

    /**
     * 圆环中间的文字的颜色
     */
    private int mColorText = 0xff999999;

    /**
     * 环中间显示的值的大小
     */
    private float mTextSize = DensityUtils.dpToPixel(getContext(), 10);

    /**
     * 环底部缺口的角度
     */
    private int mAngle = 120;

    /**
     * 环形进度的最大值
     */
    private float mMax = 100;

    /**
     * 环形进度的当前值
     */
    private float mCur = 50;

    /**
     * 环和环里面的填充物所在的区域
     */
    private RectF mRingBounds;

    /**
     * 画环形的画笔
     */
    private final Paint mPaintForRing;

    /**
     * 用于显示环中间的文字
     */
    private final Paint mPaintForText;

    /**
     * 文字的排版信息
     */
    private final Paint.FontMetrics mMetrics;

    /**
     * 文字的x, y loc
     */
    private float offsetX;
    private float offsetY;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        mRadius = attr.getDimensionPixelOffset(R.styleable.RoundProgressBar_radius, mRadius);
        mStrokeWidth = attr.getDimensionPixelOffset(R.styleable.RoundProgressBar_progress_bar_stroke_width, mStrokeWidth);
        mColorOn = attr.getColor(R.styleable.RoundProgressBar_promoting_tv_text_color, mColorOn);
        mColorOff = attr.getColor(R.styleable.RoundProgressBar_progress_bar_off_color, mColorOff);
        mText = (String) attr.getText(R.styleable.RoundProgressBar_circle_text);
        mColorText = attr.getColor(R.styleable.RoundProgressBar_circle_text_color, mColorText);
        mTextSize = attr.getDimensionPixelSize(R.styleable.RoundProgressBar_circle_text_size, (int) mTextSize);
        mAngle = attr.getInt(R.styleable.RoundProgressBar_circle_angle, mAngle);
        mMax = attr.getFloat(R.styleable.RoundProgressBar_cpb_max, mMax);
        mCur = attr.getFloat(R.styleable.RoundProgressBar_cpb_cur, mCur);

        attr.recycle();

        // TypedArray.getText returns null when the attribute is not set, and the empty string
        // keeps measureText and drawText from getting null.
        if (mText == null) {
            mText = "";
        }

        // 创建画笔
        mPaintForRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForRing.setStrokeWidth(mStrokeWidth);
        mPaintForRing.setStrokeCap(Paint.Cap.ROUND);
        mPaintForRing.setStyle(Paint.Style.STROKE);

        mPaintForText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForText.setTextSize(mTextSize);
        mPaintForText.setColor(mColorText);

        // The metrics are read once, which holds because the text size is not changed after
        // construction.
        mMetrics = mPaintForText.getFontMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored. The height runs from the top of the ring down to
        // the ends of the gap, which sit r·cos(mAngle/2) below the centre. With mAngle 120 and a
        // 78px radius that gives 78·(0.5+1)=117, plus the stroke; mAngle/2 uses integer division.
        setMeasuredDimension(mRadius * 2 + getPaddingLeft() + getPaddingRight(),
                (int)(mRadius * (Math.cos(Math.toRadians(mAngle / 2)) + 1) + mStrokeWidth + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insetting by half the stroke keeps the stroke's outer edge on the mRadius circle, e.g. a
        // 4px stroke gives a 2px inset. onDraw uses this rectangle, so it must be set before the
        // first draw.
        int padding = mStrokeWidth / 2;

        mRingBounds = new RectF(getPaddingLeft() + padding, getPaddingTop() + padding,
                getPaddingLeft() + mRadius * 2 - padding,
                getPaddingTop() + mRadius * 2 - padding);
    }

    private void computeTextOffset() {
        offsetX = getPaddingLeft() + mRadius - (mPaintForText.measureText(mText) / 2f);
        // The ascent is negative and the descent positive, so this moves the baseline below the
        // centre by half the glyph height. For example, an ascent of -28 and a descent of 7 put it
        // 10.5px down.
        offsetY = getPaddingTop() + mRadius - (mMetrics.ascent + mMetrics.descent) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画灰色
        mPaintForRing.setColor(mColorOff);
        // Angles run clockwise from the positive x-axis. With mAngle 120 the track starts at 150°
        // (lower left) and sweeps 240° to 30° (lower right), which leaves the 120° gap centred on
        // the bottom.
        canvas.drawArc(mRingBounds, (mAngle + 180) / 2, 360 - mAngle, false, mPaintForRing);

        // 画进度
        mPaintForRing.setColor(mColorOn);
        if (mCur > 0) {
            // The sweep is the same share of the track as mCur is of mMax, e.g. 50 of 100 gives
            // 120°. The max(1, …) keeps any positive value visible as at least one degree.
            canvas.drawArc(mRingBounds, (mAngle + 180) / 2, Math.max(1, (360 - mAngle) * mCur / mMax), false, mPaintForRing);
        }

        // This is recomputed on each draw because setText and setProgressAndText can change the
        // text width.
        computeTextOffset();
        canvas.drawText(mText, offsetX, offsetY, mPaintForText);
    }

    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setText(String text) {
        this.mText = text;
        invalidate();
    }

    public void setProgressAndText(float cur, float max, String text) {
        // Clamping to max keeps the progress sweep no longer than the track.
        this.mCur = Math.min(cur, max);
        this.mMax = max;
        this.mText = text;
        invalidate();
    }

    public void setTextColor(int color) {
        this.mColorText = color;
        // drawText takes its colour from the paint, so setting the field alone would not change
        // what is drawn.
        mPaintForText.setColor(mColorText);
        invalidate();
    }
}
