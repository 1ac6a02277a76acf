/*
 * Pages through a list of image URLs, one banner view per page, and opens the album preview at the
 * tapped position. setData must run before the pager asks for pages, since instantiateItem reads
 * photoUrl directly. It also copies the URLs into the ArrayList handed to the preview.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionDetailPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflate;
    private List<String> photoUrl;
    private ArrayList<String> jumpList;

    public AuctionDetailPagerAdapter(Context mContext) {
        this.mContext = mContext;
        mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // There are no pages until setData supplies a list that ListUtils.isEmpty does not report
        // as empty.
        return ListUtils.isEmpty(photoUrl) ? 0 : photoUrl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container here. The view itself is returned
        // as the page key, which isViewFromObject compares by identity and destroyItem removes.
        View view = mInflate.inflate(R.layout.layout_auction_detail_banner, null);
        SimpleDraweeView logo = (SimpleDraweeView) view.findViewById(R.id.iv_auction_banner);
        logo.setImageURI(photoUrl.get(position));
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own position, so each banner opens the preview at its
                // own index in jumpList.
                NavigationUtil.toPreviewAlbum(mContext, jumpList, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * photoUrl must not be null, since the loop would throw NullPointerException. The list is kept
     * by reference while jumpList gets its own copy, and nothing here tells the pager that the
     * count changed.
     */
    public void setData(List<String> photoUrl) {
        this.photoUrl = photoUrl;
        jumpList = new ArrayList<>();
        for (String url : photoUrl) {
            jumpList.add(url);
        }
    }
}
