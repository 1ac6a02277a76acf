/*
 * Draws one dot for each page of a ViewPager, with the selected page's dot in solid white and the
 * others in half-transparent white. setViewPager hooks a page-change listener that keeps mCurrent
 * up to date. update() reads the count and current item again, because adapter changes are not
 * observed. The count sets the measured width, and onDraw centres the row of dots in whatever
 * width the view gets.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page of the view pager, the current one filled.
 */
public class BounceIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and gap between dots, in pixels, from 3 dp and 8 dp.
     */
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    /**
     * Cached page count. Only update() changes it, so it goes stale until update() runs after the
     * adapter's data changes.
     */
    private int mCount;
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the selected index changes here. A change in page count still needs update().
            mCurrent = position;
            invalidate();
        }
    };

    public BounceIndicator(Context context) {
        this(context, null);
    }

    public BounceIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Removes the listener from the pager used before, so it no longer moves these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        // viewPager must not be null: the listener is added without a check.
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        update();
    }

    /**
     * Reads the page count and the current page again.
     */
    public void update() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        // The requested width depends on the page count, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    protected int getCount() {
        return mCount;
    }

    protected ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is every dot's diameter plus the gaps between them. With 3 pages at density 2
        // (radius 6, spacing 16) that is 3*12 + 2*16 = 68 px plus padding. With 0 pages no gap is
        // added.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius
                + Math.max(0, mCount - 1) * mSpacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none nothing is drawn, though onMeasure still leaves room for one dot
        // when there is one page.
        if (mCount <= 1) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // Starts at the centre of the first dot so the whole row is centred in the view's width,
        // whatever width the parent gave it.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
