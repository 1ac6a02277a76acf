/*
 * Shows a swipeable strip of AdInfo images whose height is derived from its width and a ratio
 * attribute, with either a plain page indicator or a title bar carrying a second indicator. The
 * host calls setData, which on its first call creates the inner BannerAdapter and wires one of the
 * two indicators to the pager, then refreshes the pager, indicator and title and calls show(true).
 * The isShow flag drives onMeasure, so the banner measures to zero height until data arrives or
 * show(true) is called. Title options must be set before the first setData, because the indicator
 * wiring is chosen only then.
 */
package com.evmetro.znj.advert;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class AdBanner extends FrameLayout {

    private BounceIndicator mIndicatorHasTitle;
    private BounceIndicator mIndicator; //无标题的指示器
    private BannerViewPager mPager;
    private BannerAdapter mAdapter; //ViewPager适配器
    private List<AdInfo> mData;
    /**
     * Starts false, so onMeasure reports a height of 0 until show(true) runs; setData always calls
     * it.
     */
    private boolean isShow;
    private final float ratio;
    private TextView mTitle;
    private View mTitleContainer; //右下角标题容器
    private boolean isShowTitleRight = false; //右侧显示标题

    /**
     * Read by setData only when the adapter is first created to choose which indicator is wired to
     * the pager; show() reads it on every call.
     */
    private boolean isShowTitle = false; //是否要显示右下角标题的布局

    private boolean isShowShadow = true; //左下角标题是否显示渐变过渡色

    private boolean isShowLeftTitle = true; //是否要显示左下角标题内容

    public AdBanner(@NonNull Context context) {
        this(context, null);
    }

    public AdBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            // Reads the styleable's first attribute by index, so it depends on that attribute's
            // declared position; the fallback is used when the XML omits it.
            ratio = array.getFloat(0, 1.9736842F); //默认比例
        } finally {
            array.recycle();
        }
        inflate(context, R.layout.layout_ad_banner, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int height = 0;
        // With an EXACTLY or AT_MOST spec this is the offered width; with UNSPECIFIED it is 0,
        // which then makes the height 0 as well.
        int width = getDefaultSize(0, widthMeasureSpec);
        final int heightPadding = paddingTop + paddingBottom;
        // Height follows the full measured width, padding included; for example, a width of 750 at
        // the default ratio gives 750 / 1.9736842 = 380.
        if (isShow) {
            height = (int) (width / ratio);
        }
        MarginLayoutParams lp = (MarginLayoutParams) mPager.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        // Passing a non-negative height here yields an EXACTLY spec, so the pager is forced to the
        // ratio height, or to 0 while hidden, whatever its own layout params say.
        final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom(), height);
        mPager.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        // Padding is added on top of the pager height, so 380 plus 10 top and 10 bottom gives 400;
        // when hidden the whole view collapses to 0. Other children keep the sizes from
        // super.onMeasure.
        setMeasuredDimension(width, isShow ? height + heightPadding : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen only here, and every other method assumes the fields are already
        // set.
        mPager = (BannerViewPager) findViewById(R.id.view_pager);
        mIndicator = (BounceIndicator) findViewById(R.id.indicator);
        mTitleContainer = findViewById(R.id.ad_title_container);
        mTitle = (TextView) findViewById(R.id.ad_title);
        mIndicatorHasTitle = (BounceIndicator) findViewById(R.id.indicator_has_title);
    }

    /**
     * 设置广告数据
     *
     * @param items
     */
    public void setData(List<AdInfo> items) {
        // The list is kept by reference and shared with the adapter, so title lookups see the same
        // list the pages are built from.
        this.mData = items;
        // Runs once: a later call to isShowTitle does not move the pager to the other indicator.
        if (mAdapter == null) {
            mAdapter = new BannerAdapter(getContext(), ratio);
            mAdapter.setShowTiTleRight(isShowTitleRight);
            mPager.setAdapter(mAdapter);
            if (isShowTitle) {
                mIndicatorHasTitle.setViewPager(mPager);
                mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Guards against a page event arriving while the list is empty or shorter
                        // than the position.
                        if (ListUtils.isEmpty(mData) || position < 0 || position >= mData.size())
                        {
                            return;
                        }
                        mTitle.setText(mData.get(position).getAdTitle());
                    }
                });
            } else {
                mIndicator.setViewPager(mPager);
            }
        }
        // A null list gives the adapter a page count of 0 rather than an error.
        mAdapter.addAll(mData);
        mPager.update();
        if (isShowTitle) {
            mIndicatorHasTitle.update();
            if (!ListUtils.isEmpty(mData))
            {
                // The first item's title is shown first; the next block replaces it with the
                // current page's title when that page exists, for example after new data arrives
                // while page 2 is showing.
                mTitle.setText(mData.get(0).getAdTitle());
            }
            int currentItem = mPager.getCurrentItem();
            if (!ListUtils.isEmpty(mData) && currentItem >= 0 && currentItem < mData.size()) {
                mTitle.setText(mData.get(currentItem).getAdTitle());
            }
        } else {
            mIndicator.update();
        }
        // Called even for empty data, so the banner takes its ratio height with no pages in it.
        show(true);
    }

    /**
     * 是否要显示右下角标题的布局
     *
     * @param isShowTitle
     */
    public void isShowTitle(boolean isShowTitle) {
        // Defaults to showing the shadow and the left title.
        isShowTitle(isShowTitle, true, true);
    }

    /**
     * 是否要显示右下角标题的布局
     *
     * @param isShowTitle     是否要显示右下角标题的布局
     * @param isShowShadow    左下角标题是否显示渐变过渡色 (只针对isShowTitle = true才有用)
     * @param isShowLeftTitle 是否要显示左下角标题内容  (只针对isShowTitle = true才有用)
     */
    public void isShowTitle(boolean isShowTitle, boolean isShowShadow, boolean isShowLeftTitle) {
        this.isShowTitle = isShowTitle;
        this.isShowShadow = isShowShadow;
        this.isShowLeftTitle = isShowLeftTitle;
        // Only stores the flags; visibility and the shadow are applied on the next show() call.
        requestLayout();
    }

    /**
     * 标题显示在右侧
     *
     * @param showTitleRight
     */
    public void setShowRightTitle(boolean showTitleRight) {
        // Hides the plain indicator when titles go on the right, since each page then draws its
        // own title row.
        mIndicator.setVisibility(showTitleRight ? GONE : VISIBLE);
        // The adapter flag only affects pages created after this call.
        if (mAdapter != null)
            mAdapter.setShowTiTleRight(showTitleRight);
        isShowTitleRight = showTitleRight;
        requestLayout();
    }

    /**
     * 显示或者隐藏广告
     *
     * @param isShow
     */
    public void show(boolean isShow) {
        this.isShow = isShow;
        // Title mode hides the plain indicator and shows the title container; otherwise the
        // reverse.
        if (isShowTitle) {
            mIndicator.setVisibility(GONE);
            mTitleContainer.setVisibility(VISIBLE);
            if (isShowShadow) {
                // Draws a gray with alpha 0x66 at the bottom, fading to fully transparent at the
                // top, behind the title. When the shadow is off, the container keeps its existing
                // background.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x66333333, 0x00000000});
                drawable.setGradientType(GradientDrawable.RECTANGLE);
                ViewUtils.setBackgroundDrawable(mTitleContainer, drawable);
            }
            // INVISIBLE keeps the title's space, so the indicator inside the container does not
            // shift.
            mTitle.setVisibility(isShowLeftTitle ? VISIBLE : INVISIBLE);
        } else {
            mIndicator.setVisibility(VISIBLE);
            mTitleContainer.setVisibility(GONE);
        }
        requestLayout();
    }

    /**
     * 自动轮播
     */
    public void startAutoScroll() {
        // The pager has an adapter only after the first setData, so calling this earlier does
        // nothing.
        if (mPager.getAdapter() != null) {
            mPager.start();
        }
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mPager.stop();
        }
    }

    /**
     * Builds one page per AdInfo. The image is sized to the banner's ratio, an optional right-hand
     * title row with a category icon is shown, and a tap opens the ad.
     */
    private static class BannerAdapter extends PagerAdapter {

        private final Context mContext;
        private List<AdInfo> mItems = new ArrayList<>();
        private LayoutInflater mInflater;
        private float ratio;
        private SimpleDraweeView mImage;
        private LinearLayout mTitleRightContainer; //标题的容器view
        private TextView mTitleRight; //标题的内容view
        private ImageView mRightIcon; //显示分类图片的view
        private boolean isShowTitleRight = false; //右侧显示标题

        public void setShowTiTleRight(boolean showTiTleRight) {
            isShowTitleRight = showTiTleRight;
        }

        BannerAdapter(Context context, float ratio) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.ratio = ratio;
        }

        @Override
        public int getCount() {
            // mItems becomes null when setData receives null, and this guard turns that into 0
            // pages.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a new page on each call without reusing views; the view itself is the key
            // that isViewFromObject compares.
            View view = mInflater.inflate(R.layout.layout_ad_item, container, false);
            mImage = (SimpleDraweeView) view.findViewById(R.id.ad_image);
            mTitleRightContainer = (LinearLayout) view.findViewById(R.id.ad_title_right_container);
            mTitleRight = (TextView) view.findViewById(R.id.ad_right_title);
            mRightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            final AdInfo model = mItems.get(position);
            // The flag is read as each page is created, so existing pages keep their old layout
            // until they are recreated.
            if (isShowTitleRight) {
                mTitleRightContainer.setVisibility(VISIBLE);
                mTitleRight.setText(model.getAdTitle());
                mRightIcon.setImageResource(model.getRsId()); // 显示对应的分类图片
            } else {
                mTitleRightContainer.setVisibility(GONE);
            }
            mImage.setImageURI(model.getImgUrl());
            // Keeps the image at the same width-to-height ratio that the banner uses for its own
            // height.
            mImage.setAspectRatio(ratio);
            mImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the adapter's context to be an Activity, because the cast would fail
                    // for any other context.
                    NavigationUtil.toCommonAd((Activity) mContext, model);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void addAll(List<AdInfo> items) {
            // Replaces the list reference without copying it, so the caller's later edits show up
            // in getCount and in new pages.
            mItems = items;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes ViewPager drop and re-create every page on each data-set change notification,
            // so new data is always shown.
            return POSITION_NONE;
        }
    }
}
