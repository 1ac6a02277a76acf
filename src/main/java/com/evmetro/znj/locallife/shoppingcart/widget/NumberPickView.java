/*
 * Draws a quantity stepper: a bordered box with a minus button, the current number in the middle
 * and a plus button, with two thin separator lines. Taps move the number between a lower limit of
 * at least 1 and the smaller of mMaxCount and mMaxLimit, and report the old and new values to the
 * listener. setState swaps the button images between enabled and disabled. setCurrentNum sets the
 * number from outside without bound checks and fires the after-change callback. Sizes come from
 * fixed dp values, so measuring ignores the parent's constraints.
 */
package com.evmetro.znj.locallife.shoppingcart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

public class NumberPickView extends ViewGroup {

    /**
     * These instance fields can call getContext() because field initializers run after the
     * ViewGroup constructor has set the context.
     */
    private final float NUMBER_SIZE = DensityUtils.dpToPixel(getContext(), 12);
    private final int DEFAULT_HEIGHT = DensityUtils.dpToPixel(getContext(), 23);
    private final int CORNER_RADIUS = DensityUtils.dpToPixel(getContext(), 2);


    private static final int NUMBER_COLOR = 0xff333333;
    private static final int STROKE_COLOR = 0xffe1e1e1;
    /**
     * STROKE_WIDTH is in pixels, not dp, and sets both the border stroke and inset and the width
     * of each separator line.
     */
    private static final int STROKE_WIDTH = 2;

    private Paint mPaint;
    private int height;
    ImageView mMinusView;
    ImageView mPlusView;
    private View mLineLeft;
    private View mLineRight;

    /**
     * 当前数字，默认为 1
     */
    private int mCurrentNum = 1;
    /**
     * 最大数字，默认为 1
     */
    private int mMaxCount = 1;

    /**
     * 最小限制，默认为 1
     */
    private int mMinLimit = 1;

    /**
     * 最大限制，默认为 1
     */
    private int mMaxLimit = 1;

    private OnNumberChangedListener mOnNumberChangedListener;

    public NumberPickView(Context context) {
        this(context, null);
    }

    public NumberPickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int strokeColor = STROKE_COLOR;
        int strokeWidth = STROKE_WIDTH;
        int cornerRadius = CORNER_RADIUS;

        ViewUtils.setBackgroundDrawable(this, DrawableUtils.makeRoundDrawable(0, strokeColor, strokeWidth, cornerRadius, AwesomeTextView.ViewGroupPosition.SOLO));

        //mMinusView
        mMinusView = new ImageView(getContext());
        mMinusView.setImageResource(R.drawable.ic_minus_disable);
        mMinusView.setScaleType(ImageView.ScaleType.CENTER);
        mMinusView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The number drops only when a listener is set; without one, the tap just
                // refreshes the button images.
                if (mCurrentNum > mMinLimit) {
                    if (mOnNumberChangedListener != null) {
                        mCurrentNum--;
                        // The listener sees the new value already stored, and its boolean result
                        // is ignored.
                        mOnNumberChangedListener.OnPreChangedListener(mCurrentNum + 1, mCurrentNum);
                    }
                    setState();
                    postInvalidate();
                } else {
                    mMinusView.setImageResource(R.drawable.ic_minus_disable);
                    // At the lower bound a toast shows the limit only when it is above 1, so the
                    // usual floor of 1 shows no toast.
                    if (isNormalState() && mCurrentNum == mMinLimit && mMinLimit > 1) {
                        ToastUtil.showShortToast(R.string.cart_min_limit, mMinLimit);
                    }
                }
            }
        });
        addView(mMinusView);

        //focusView Left
        mLineLeft = new View(getContext());
        mLineLeft.setBackgroundColor(STROKE_COLOR);
        LayoutParams layoutParams = new LayoutParams(STROKE_WIDTH, LayoutParams.MATCH_PARENT);
        addView(mLineLeft, layoutParams);

        //focusView Right
        mLineRight = new View(getContext());
        mLineRight.setBackgroundColor(STROKE_COLOR);
        addView(mLineRight, layoutParams);

        //mPlusView
        mPlusView = new ImageView(getContext());
        mPlusView.setImageResource(R.drawable.ic_plus_disable);
        mPlusView.setScaleType(ImageView.ScaleType.CENTER);
        mPlusView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example: with mMaxCount 5 and mMaxLimit 3, the plus button stops at 3.
                if (mCurrentNum < Math.min(mMaxCount, mMaxLimit)) {
                    if (mOnNumberChangedListener != null) {
                        mCurrentNum++;
                        mOnNumberChangedListener.OnPreChangedListener(mCurrentNum - 1, mCurrentNum);
                    }
                    setState();
                    postInvalidate();
                } else {
                    mPlusView.setImageResource(R.drawable.ic_plus_disable);
                    if (isNormalState() && mCurrentNum == Math.min(mMaxCount, mMaxLimit)) {
                        // The toast names the limit when mMaxLimit is the lower of the two caps,
                        // and gives the general max-amount message when mMaxCount is.
                        if (mMaxLimit <= mMaxCount) {
                            ToastUtil.showShortToast(R.string.cart_max_limit, mMaxLimit);
                        } else {
                            ToastUtil.showShortToast(R.string.cart_max_mount);
                        }
                    }
                }
            }
        });
        addView(mPlusView);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(NUMBER_SIZE);
        mPaint.setColor(NUMBER_COLOR);
    }

    /**
     * Outside the normal range both buttons show as disabled; inside it, each button shows as
     * disabled only at its exact bound.
     */
    private void setState() {
        if (!isNormalState()) {
            mMinusView.setImageResource(R.drawable.ic_minus_disable);
            mPlusView.setImageResource(R.drawable.ic_plus_disable);
            return;
        }

        if (mCurrentNum == mMinLimit) {
            mMinusView.setImageResource(R.drawable.ic_minus_disable);
        } else {
            mMinusView.setImageResource(R.drawable.ic_minus_enable);
        }
        if (mCurrentNum == Math.min(mMaxCount, mMaxLimit)) {
            mPlusView.setImageResource(R.drawable.ic_plus_disable);
        } else {
            mPlusView.setImageResource(R.drawable.ic_plus_enable);
        }
    }

    private boolean isNormalState() {
        // Example: a current value of 4 with mMinLimit 1, mMaxCount 5 and mMaxLimit 3 is out of
        // range, since 4 > min(5, 3).
        return mMinLimit >= 1 && mCurrentNum >= mMinLimit && mCurrentNum <= Math.min(mMaxCount, mMaxLimit);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            height = DEFAULT_HEIGHT;
        } else {
            height = DEFAULT_HEIGHT;
        }
        // Width holds two square buttons whose side equals height, a middle area 1.5 times height,
        // two separators and the border. Example: a height of 46 px gives 92 + 8 + 69 = 169 px
        // wide and 50 px tall.
        int width = height * 2 + STROKE_WIDTH * 4 + height * 3 / 2;
        setMeasuredDimension(width, height + STROKE_WIDTH * 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right inside the border inset: the minus square, the left
        // line, a gap 1.5 * height wide for the number, the right line, then the plus square. The
        // gap holds no child and is painted in dispatchDraw.
        int padding = STROKE_WIDTH;
        int right = padding + height;
        int bottom = padding + height;
        mMinusView.layout(padding, padding, right, bottom);
        mLineLeft.layout(right, padding, right + STROKE_WIDTH, bottom);
        mLineRight.layout(right + STROKE_WIDTH + height * 3 / 2, padding, right + STROKE_WIDTH + height
                * 3 / 2 + STROKE_WIDTH, bottom);
        mPlusView.layout(right + STROKE_WIDTH + height * 3 / 2 + STROKE_WIDTH, padding, right + STROKE_WIDTH
                + height * 3 / 2 + STROKE_WIDTH + height, bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        Rect rect = new Rect();
        String currentNumStr = String.valueOf(mCurrentNum);
        mPaint.getTextBounds(currentNumStr, 0, currentNumStr.length(), rect);
        // dx centers the text across the middle gap; dy places the baseline so the text bounds sit
        // at the vertical center, since rect.top is negative above the baseline.
        int dx = (height * 3 / 2 - rect.width()) / 2;
        int dy = (getMeasuredHeight() - rect.top - rect.bottom) / 2;
        // Shifting by height plus two stroke widths moves the origin past the border inset, the
        // minus button and the left line to the start of the gap.
        canvas.translate(height + STROKE_WIDTH * 2, 0);
        canvas.drawText(currentNumStr, dx, dy, mPaint);
        canvas.restore();
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        invalidate();
    }

    public void setMinLimit(int minLimit) {
        // A lower limit under 1 is raised to 1.
        mMinLimit = Math.max(minLimit, 1);
        invalidate();
    }

    public void setMaxLimit(int maxLimit) {
        // 0 means no separate limit and copies mMaxCount as it stands at this call, so setMaxCount
        // must come first for that value to apply.
        mMaxLimit = (maxLimit == 0 ? mMaxCount : maxLimit);
        invalidate();
    }

    public int getCurrentNum() {
        return mCurrentNum;
    }

    public void setCurrentNum(int currentNum) {
        // There is no clamping here; a value outside the bounds leaves both buttons disabled until
        // the number returns to range.
        mCurrentNum = currentNum;
        setState();
        invalidate();
        if (mOnNumberChangedListener != null) {
            mOnNumberChangedListener.OnAfterChangedListener(mCurrentNum);
        }
    }

    public void setOnNumberChangedListener(OnNumberChangedListener onNumberChangedListener) {
        mOnNumberChangedListener = onNumberChangedListener;

    }

    /**
     * These programmatic taps go through the same click listeners and bound checks as real taps.
     */
    public void performLeftClick() {
        if (mMinusView != null) {
            mMinusView.performClick();
        }
    }

    public void performRightClick() {
        if (mPlusView != null) {
            mPlusView.performClick();
        }
    }

    public interface OnNumberChangedListener {
        /**
         * 点击加减按钮改变数值时回调这个方法
         *
         * @param prevNum
         * @param currentNum 当前根据 prevNum 作用而变化的后数值
         */
        boolean OnPreChangedListener(int prevNum, int currentNum);

        /**
         * 通过 setCurrentNum 设置数值后回调这个方法
         *
         * @param currentNum
         */
        void OnAfterChangedListener(int currentNum);
    }
}
