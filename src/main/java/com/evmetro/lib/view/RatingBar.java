/*
 * Shows five stars and, unless it is an indicator or disabled, sets a whole-star rating from where
 * the finger is. Touches map an x position to a star number and go through setRating(float,
 * boolean). That method clamps the value to 0..5, skips unchanged values, redraws, and tells the
 * listener whether the user made the change. onDraw lights as many stars as the rating rounds to.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; touching one sets the rating to it, unless the bar is an indicator.
 */
public class RatingBar extends View {

    private static final int NUM_STARS = 5;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mStarSize;
    private final float mSpacing;
    private float mRating;
    private boolean mIndicator;
    private OnRatingBarChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Star side 20dp and gap 6dp; measuring, hit testing and drawing all step by mStarSize +
        // mSpacing.
        mStarSize = 20 * density;
        mSpacing = 6 * density;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        // Clamps to 0..5 and returns early on an unchanged value, so a drag within one star
        // reports only once.
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, mRating, fromUser);
        }
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2 that is 200 + 48 = 248px, plus padding.
        int width = (int) (NUM_STARS * mStarSize + (NUM_STARS - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An indicator or disabled bar declines touches, so its rating changes only through
        // setRating.
        if (mIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star owns the gap after it. With 20px stars and 6px gaps, x = 22 gives 22 /
                // 26 = 0, which is star 1; x = 130 gives 5 + 1 = 6, which is clamped to 5.
                int star = (int) (x / (mStarSize + mSpacing)) + 1;
                setRating(star, true);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            makeStar(left + mStarSize / 2, top + mStarSize / 2, mStarSize / 2);
            // Rounds the rating, so setRating(3.5f) lights four stars and 2.4f lights two.
            mPaint.setColor(i < Math.round(mRating) ? 0xFFFF9900 : 0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            left += mStarSize + mSpacing;
        }
    }

    /**
     * Builds a five-point star in mStar: ten vertices 36 degrees apart, starting straight up at
     * -90 degrees and alternating between the outer radius and an inner one of 0.4 times it.
     */
    private void makeStar(float cx, float cy, float radius) {
        mStar.reset();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
