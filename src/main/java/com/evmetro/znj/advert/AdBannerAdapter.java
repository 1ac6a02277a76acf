/*
 * Feeds ad images to a ViewPager. setAdInfos swaps in a new list and notifies the pager. Each page
 * is inflated on demand with its image and a click that opens the ad. Each page view is its own
 * key, and every page counts as changed on each notify, so a new list rebuilds them all.
 */
package com.evmetro.znj.advert;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotoBanner 的广告适配器：每页一张广告图，点击进入广告
 */
public class AdBannerAdapter extends PagerAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<AdInfo> mAdInfos = new ArrayList<>();

    public AdBannerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setAdInfos(List<AdInfo> adInfos) {
        // A null list becomes an empty one, so getCount and get never see null.
        mAdInfos = adInfos == null ? new ArrayList<AdInfo>() : adInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAdInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.layout_ad_item, container, false);
        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.ad_image);
        final AdInfo model = mAdInfos.get(position);
        image.setImageURI(model.getImgUrl());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context given to the constructor must be an Activity, or this cast fails
                // when an ad is tapped.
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
        // POSITION_NONE makes the pager drop and recreate each page after notifyDataSetChanged, so
        // replaced ads show up.
        return POSITION_NONE;
    }
}
