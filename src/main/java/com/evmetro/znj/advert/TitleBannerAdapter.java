/*
 * Feeds ad pages to the ViewPager given at construction. addAll swaps the list, notifies, and
 * moves the pager back to the first page when its current page no longer exists. Each page is
 * inflated on demand with the image at a fixed aspect ratio, a title panel for ads that have a
 * title, and a click that opens the ad. All pages are rebuilt on each notify.
 */
package com.evmetro.znj.advert;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AdFrameLayout 的广告适配器：每页一张按比例显示的广告图和广告标题，点击进入广告
 */
public class TitleBannerAdapter extends PagerAdapter {

    private final Context mContext;
    private final ViewPager mPager;
    /**
     * Passed to the image's setAspectRatio as width over height; e.g. 2.0 makes the image half as
     * tall as it is wide.
     */
    private final float ratio;
    private final LayoutInflater mInflater;
    private List<AdInfo> mItems = new ArrayList<>();

    public TitleBannerAdapter(Context context, ViewPager pager, float ratio) {
        mContext = context;
        mPager = pager;
        this.ratio = ratio;
        mInflater = LayoutInflater.from(context);
    }

    public void addAll(List<AdInfo> items) {
        mItems = items == null ? new ArrayList<AdInfo>() : items;
        notifyDataSetChanged();
        // e.g. on page 3 with a new list of 2 ads, 3 ≥ 2, so the pager jumps to page 0 without
        // animation; an empty list also sends it to 0.
        if (mPager.getCurrentItem() >= getCount()) {
            mPager.setCurrentItem(0, false);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.layout_ad_item, container, false);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.ad_image);
        TextView title = (TextView) view.findViewById(R.id.ad_right_title);
        final AdInfo model = mItems.get(position);
        image.setImageURI(model.getImgUrl());
        image.setAspectRatio(ratio);
        // Each page is freshly inflated, so without a title the panel keeps the visibility the
        // layout gives it.
        if (model.getAdTitle() != null && model.getAdTitle().length() > 0) {
            view.findViewById(R.id.ad_title_right_container).setVisibility(View.VISIBLE);
            title.setText(model.getAdTitle());
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs an Activity context, or the cast fails on tap.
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

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
