/*
 * Wraps a cycling BannerViewPager and a BounceIndicator for any PagerAdapter the caller supplies.
 * Its height comes from a mode attribute: in mode 1 it takes the height offered by the parent, and
 * in any other mode it uses the width divided by the ratio. setAdapter binds the pager and
 * indicator and then calls update, which refreshes both, sets visibility from the page count for
 * AdBannerAdapter, and requests a layout. Unlike the ad banners, isShow starts true, so the view
 * has height before any adapter is set.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;

public class PhotoBanner extends FrameLayout {
    private BounceIndicator mIndicator;
    private BannerViewPager mPager;
    private PagerAdapter mAdapter;
    private boolean isShow = true;
    private final float ratio;
    private boolean isShowTitle;
    /**
     * Read from the styleable's second attribute by index, defaulting to 1.
     */
    private int mode = 1;

    public PhotoBanner(@NonNull Context context) {
        this(context, null);
    }

    public PhotoBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            ratio = array.getFloat(0, 1.9736842F); //默认比例
            mode = array.getInt(1, 1);
        } finally {
            array.recycle();
        }
        inflate(context, R.layout.layout_photo_banner, this);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = 0;
        final int heightPadding = paddingTop + paddingBottom;
        if (mode == 1) {
            // Mode 1 uses the parent's offered height size as the pager height, so the ratio
            // attribute is ignored.
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // For example, in another mode a width of 750 gives a pager height of 380.
            height = (int) (width / ratio);
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mPager.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom(), height);
        mPager.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // The padding is added to the pager height; when isShow is false the view collapses to 0.
        setMeasuredDimension(width, isShow ? height + heightPadding : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPager = (BannerViewPager) findViewById(R.id.view_pager);
        mIndicator = (BounceIndicator) findViewById(R.id.indicator);
    }

    /**
     * Exposes the pager so callers can reach it directly.
     */
    public BannerViewPager getmPager() {
        return mPager;
    }

    /**
     * 设置图片广告适配器
     *
     * @param adapter
     */
    public void setAdapter(@NonNull PagerAdapter adapter) {
        mAdapter = adapter;
        // The indicator is bound after the pager has its adapter, and update() then syncs both.
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);
        update();
    }

    /**
     * 数据改变后,刷新控件
     */
    public void update() {
        mPager.update();
        mIndicator.update();
        // Visibility follows the page count only for AdBannerAdapter; any other adapter leaves
        // isShow unchanged.
        if (mAdapter instanceof AdBannerAdapter) {
            show(((AdBannerAdapter) mAdapter).getCount() > 0 ? true : false);
        }
        // Needed because show() does not request a layout itself.
        requestLayout();
    }


    public void show(boolean show) {
        // Only stores the flag, so the height changes at the next measure pass, which update()
        // triggers.
        isShow = show;
    }

    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
        // This flag only switches the indicator between VISIBLE and GONE.
        mIndicator.setVisibility(this.isShowTitle ? VISIBLE : GONE);
    }

    public void startAutoScroll() {
        // Needs setAdapter to have run first; before that the call does nothing.
        if (mPager.getAdapter() != null) {
            mPager.start();
        }
    }

    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mPager.stop();
        }
    }

    public void hideIndicator() {

    }
}
