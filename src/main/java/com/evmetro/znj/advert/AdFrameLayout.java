/*
 * Holds a ViewPager and an icon page indicator inside a frame whose height is the width divided by
 * a ratio attribute, or zero while hidden. setAdapter creates the TitleBannerAdapter and indicator
 * binding once, then pushes the items, refreshes the indicator and shows the frame only when the
 * list is non-empty. Auto-scrolling is delegated to the indicator rather than the pager.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.widget.cycleviewpager.IconPageIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

public class AdFrameLayout extends FrameLayout {
    private ViewPager mPager;
    private IconPageIndicator mIndicator;
    private TitleBannerAdapter mAdpater;
    /**
     * False until setAdapter or show(true), so the frame measures to zero height before data
     * arrives.
     */
    private boolean isShow;
    private float ratio;

    public AdFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);

        try {
            // Reads the styleable's first attribute by position; the default applies when it is
            // absent.
            ratio = array.getFloat(0, 1.9736842F);
        } finally {
            array.recycle();
        }

        inflate(context, R.layout.layout_ad, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int height = 0;
        int width = getDefaultSize(0, widthMeasureSpec);
        final int heightPadding = paddingTop + paddingBottom;
        if (isShow) {
            // For example, a width of 1080 gives (int)(1080 / 1.9736842) = 547.
            height = (int) (width / ratio);
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mPager.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom(), height);
        mPager.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // The top and bottom padding is added to the ratio height; a hidden frame reports a height
        // of 0 regardless of padding.
        setMeasuredDimension(width, isShow ? height + heightPadding : 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
    }

    public void setAdapter(List<AdInfo> items) {
        // A null or empty list hides the frame by collapsing its height, but it is still passed to
        // the adapter.
        boolean empty = items == null || items.isEmpty();
        // The adapter and indicator binding are created only once, and later calls just swap the
        // items.
        if (mAdpater == null) {
            mAdpater = new TitleBannerAdapter(getContext(), mPager, ratio);
            mPager.setAdapter(mAdpater);
            mIndicator.setViewPager(mPager);
        }

        mAdpater.addAll(items);
        mIndicator.notifyDataSetChanged();
        show(!empty);
    }

    public void show(boolean show) {
        isShow = show;
        // Only the measured height changes; child visibility is not touched.
        requestLayout();
    }

    public void startAutoScroll() {
        // Does nothing until setAdapter has attached an adapter.
        if (mPager.getAdapter() != null) {
            mIndicator.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mIndicator.stopAutoScroll();
        }
    }

    /**
     * Expects at least four values in the order left, top, right, bottom; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPadding(int[] padding){
        setPadding(padding[0], padding[1], padding[2], padding[3]);
        requestLayout();
    }
}
