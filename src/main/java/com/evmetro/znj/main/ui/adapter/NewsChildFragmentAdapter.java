/*
 * Lists news articles below an optional header on top of RecyclerArrayAdapter, which supplies
 * getAll, getItem and getHeader. The header shows the list of adverts in an auto-scrolling banner.
 * Item rows show the preview image and a title in red or gray, chosen by the article's highlight
 * flag. They also show a date text built from the article's create time against a server time that
 * callers set with setServerTime. getLastCreateTime exposes the create time of the last article in
 * the list.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.util.Util;

import java.util.List;

public class NewsChildFragmentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsArticle, List<AdInfo>, Void> {

    Context mContext;
    private String serverTime;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_middle_item, parent, false));
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HeaderViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_header_item, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's header binding runs before the banner is filled.
        super.onBindHeaderViewHolder(holder, position);
        ((HeaderViewHolder) holder).bindViewHolder(position);
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Returns an empty string when no articles are loaded; otherwise it returns the create time of
     * the last article in the list.
     */
    public String getLastCreateTime() {
        String time = "";
        List<NewsArticle> items = getAll();
        NewsArticle item = ListUtils.isEmpty(items) ? null : items.get(items.size() - 1);
        if (item != null) {
            time = item.getCreateTime();
        }
        return time;
    }

    class HeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.news_banner)
        AdBanner mBanner;

        public HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // Each time the header is bound, the banner receives the whole advert list, has titles
            // switched on and restarts its auto scroll.
            List<AdInfo> header = getHeader();
            mBanner.isShowTitle(true);
            mBanner.setData(header);
            mBanner.startAutoScroll();
        }
    }

    class ItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.news_child_item_image)
        SimpleDraweeView mPreviewImage;
        @BindView(R.id.news_child_item_title)
        TextView mTitle;
        @BindView(R.id.news_child_item_date)
        TextView mDate;

        public ItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            mPreviewImage.setImageURI(getItem(position).getPreviewImage());
            mTitle.setText(getItem(position).getTitle());
            // Only an isHighLight value of exactly 1 picks red; any other value, such as 0 or 2,
            // gives gray.
            mTitle.setTextColor(Util.resolveColor(getItem(position).getIsHighLight() == 1 ?
                    R.color.color_e52f17_red : R.color.font_color_333333_gray));
            // The date is formatted only when both the article time and serverTime are non-empty.
            // In any other case mDate is left unchanged.
            if (!TextUtils.isEmpty(getItem(position).getCreateTime()) && !TextUtils.isEmpty(serverTime)) {
                mDate.setText(TimeUtils.formatNewsTime(getItem(position).getCreateTime(), serverTime));
            }
        }
    }

}
