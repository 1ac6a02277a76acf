/*
 * Feeds a ViewPager with one SimpleDraweeView per image URL, held in an internal list. Pages are
 * created on demand and removed when the pager drops them. Because getItemPosition returns
 * POSITION_NONE, the pager recreates every page after addAll calls notifyDataSetChanged. The
 * optional video URL set through setData decides what a tap on the first page does.
 */
package com.evmetro.znj.locallife.productdetail.above;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的图片轮播；有视频时，点击第一张图片播放视频，其余图片点击预览大图
 */
public class ProductImageBannerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Filled with ArrayList.addAll, so later changes to the caller's list do not show here until
     * addAll is called.
     */
    private final ArrayList<String> mImageUrls = new ArrayList<>();
    private String mVideoUrl;

    public ProductImageBannerAdapter(Context context, List<String> imageUrls) {
        mContext = context;
        // A null or empty list leaves the adapter with zero pages.
        if (!ListUtils.isEmpty(imageUrls)) {
            mImageUrls.addAll(imageUrls);
        }
    }

    public void setData(String videoUrl, int lessonId) {
        mVideoUrl = videoUrl;
    }

    public void addAll(List<String> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(mContext);
        imageView.setImageURI(mImageUrls.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mVideoUrl is read at tap time, so a setData call made after the page was built
                // still takes effect. With no video, page 0 opens the album preview like every
                // other page, passing the full URL list and the tapped position.
                if (position == 0 && !StringUtils.isEmpty(mVideoUrl)) {
                    NavigationUtil.toVideoPlayer(mContext, mVideoUrl);
                } else {
                    NavigationUtil.toPreviewAlbum(mContext, mImageUrls, position);
                }
            }
        });
        // The pager needs the view added to the container and the same object returned;
        // isViewFromObject then matches it by identity.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
