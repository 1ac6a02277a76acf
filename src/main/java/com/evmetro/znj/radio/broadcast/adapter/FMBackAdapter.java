/*
 * Fills a RecyclerView for a radio playback screen with one header, built from a GbFMItemBack
 * model, followed by a list of program rows. Each program row shows a logo, name, description and
 * a live or on-demand label. The header shows or hides the ad banner, the pick-out list and the
 * hot list depending on whether each list is empty, and always hides the live-TV block. Clicks on
 * the "more" text, and on items in the two nested horizontal lists through onItemClicked, all go
 * to one FMHeadChildItemClickListener. If no listener has been set, those clicks are dropped.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;

import java.util.List;

/**
 * The adapter registers itself as the item-click listener on both nested header lists, so their
 * clicks arrive at onItemClicked.
 */
public class FMBackAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, VideoLiveInfoItem.BcProgramLiveListBean, GbFMItemBack, Void> implements ItemClickSupport.OnItemClickListener {

    /**
     * Bit mask tested against getIsLive(), so only the lowest bit decides live status: 3 & 1 = 1
     * counts as live, while 2 & 1 = 0 counts as on demand.
     */
    private final int LIVE = 0x01;

    private Context mContext;

    /**
     * Receives both the "more" clicks and nested-list item clicks; while it is null every such
     * click is ignored.
     */
    private FMHeadChildItemClickListener mHeadChildItemClickListener;

    public FMBackAdapter(Context context) {
        mContext = context;
    }

    public interface FMHeadChildItemClickListener {
        void onItemClick(View parent, int position);
    }

    public FMHeadChildItemClickListener getHeadChildItemClickListener() {
        return mHeadChildItemClickListener;
    }

    public void setHeadChildItemClickListener(FMHeadChildItemClickListener headChildItemClickListener) {
        mHeadChildItemClickListener = headChildItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the XML root are not applied
        // to the returned view.
        View view = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        return new FMHotInteractViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent,int viewType) {
        //implement HeaderView
        View view = View.inflate(mContext, R.layout.fm_back_head_view, null);
        return new FMHeadViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped for any holder that is not a program-row holder.
        if (holder == null || !(holder instanceof FMHotInteractViewHolder)) return;
        // Returning early on an empty list keeps getItem from being called with no data behind it.
        if (ListUtils.isEmpty(getAll())) {
            return;
        }
        FMHotInteractViewHolder vholder = (FMHotInteractViewHolder) holder;
        VideoLiveInfoItem.BcProgramLiveListBean item = getItem(position);
        // The anchor line is hidden on every program row regardless of the item.
        vholder.mAnchor.setVisibility(View.GONE);
        vholder.mThumbnail.setImageURI(item.getLogo());
        vholder.mTitle.setText(item.getName());
        vholder.mDesc.setText(item.getDescription());

        boolean isLive = (item.getIsLive() & LIVE) == LIVE;
        // Both the label text and its fill colour come from the same isLive flag, so the two
        // always agree.
        vholder.mLiveOrDemand.setText(isLive ? R.string.fm_living : R.string.fm_vod);
        vholder.mLiveOrDemand.setDefaultFillColor(isLive ? R.color.app_label_2 : R.color
                .color_ababff_bule);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass bind runs first, before this method fills the header views.
        super.onBindHeaderViewHolder(holder, position);
        if (holder == null || !(holder instanceof FMHeadViewHolder)) return;
        GbFMItemBack model = getHeader();
        FMHeadViewHolder vHolder = (FMHeadViewHolder) holder;
        // An empty or missing banner list hides the banner; otherwise the banner gets the ads,
        // shows titles and starts scrolling.
        List<AdInfo> adInfos = model.getBannerAdInfos();
        if (ListUtils.isEmpty(adInfos)) {
            vHolder.mAdContainer.setVisibility(View.GONE);
        } else {
            vHolder.mAdContainer.setVisibility(View.VISIBLE);
            vHolder.mAdContainer.isShowTitle(true);
            vHolder.mAdContainer.setData(adInfos);
            vHolder.mAdContainer.startAutoScroll();
        }
        // A fresh listener replaces the previous one on each bind; it reports the clicked view
        // with position 0.
        vHolder.mTvMoreHotinteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadChildItemClickListener != null) {
                    mHeadChildItemClickListener.onItemClick(v, 0);
                }
            }
        });
//精品推荐
        List<AdInfo> pickOutList = model.getPickOutList();
        if (ListUtils.isEmpty(pickOutList)) {
            vHolder.llCarefull.setVisibility(View.GONE);
        } else {
            vHolder.llCarefull.setVisibility(View.VISIBLE);
            // Each bind with a non-empty list builds a new adapter and registers click support
            // again. The clicked RecyclerView is what the listener receives, so its fixed id is
            // what tells it apart from the hot list.
            RecyclerView recyclerView = vHolder.mPullCarefullyContentRecyclerView.getRefreshableView();
            recyclerView.setId(R.id.rv_selected_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SelectedContentAdapter selectedContentAdapter = new SelectedContentAdapter(mContext);
            recyclerView.setAdapter(selectedContentAdapter);
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
            selectedContentAdapter.addAll(pickOutList);
        }
//无直播节目
        vHolder.mConstraintLayout.setVisibility(View.GONE);
//热点电台
        List<GbVideoLiveItem.DataBean> hotLiveList = model.getTvList();
        if (ListUtils.isEmpty(hotLiveList)) {
            vHolder.mLLHotLiveParent.setVisibility(View.GONE);
        } else {
            vHolder.mLLHotLiveParent.setVisibility(View.VISIBLE);
            RecyclerView refreshableView = vHolder.mPullRecyclerView
                    .getRefreshableView();
            // The fixed id rv_hot_live identifies this list when its clicks reach onItemClicked.
            refreshableView.setId(R.id.rv_hot_live);
            refreshableView.setLayoutManager(new
                    LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false));
            HotLiveAdapter hotLiveAdapter = new HotLiveAdapter(mContext);
            refreshableView.setAdapter(hotLiveAdapter);
            hotLiveAdapter.addAll(hotLiveList);
            ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
        }
        // The live section header and the background behind the pick-out list are shown only when
        // the adapter holds program rows.
        if (ListUtils.isEmpty(getAll())) {
            vHolder.rlLivingParent.setVisibility(View.GONE);
            vHolder.viewCarefullyBg.setVisibility(View.GONE);
        } else {
            vHolder.rlLivingParent.setVisibility(View.VISIBLE);
            vHolder.viewCarefullyBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row holder whose views ButterKnife binds from fm_hotinteract_view by id when the holder is
     * constructed.
     */
    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fm_image) SimpleDraweeView mThumbnail;
        @BindView(R.id.item_fm_live_demand) AwesomeTextView mLiveOrDemand;
        @BindView(R.id.item_fm_title) TextView mTitle;
        @BindView(R.id.item_fm_anchor) TextView mAnchor;
        @BindView(R.id.item_fm_desc) TextView mDesc;
        @BindView(R.id.rl_item) RelativeLayout mRlItem;

        public FMHotInteractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder whose fields are public and bound from fm_back_head_view when the holder is
     * constructed.
     */
    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fm_header_banner) public AdBanner mAdContainer;
        @BindView(R.id.hot_live_parent) public LinearLayout mLLHotLiveParent;
        @BindView(R.id.rv_refresh) public PullToRefreshRecyclerView mPullRecyclerView;
        @BindView(R.id.rl_live_tv) public PullToRefreshRecyclerView mPullLiveTvRecyclerView;
        @BindView(R.id.rv_carefully_content_refresh) public PullToRefreshRecyclerView mPullCarefullyContentRecyclerView;
        @BindView(R.id.tv_more_back_hotinteract) public TextView mTvMoreHotinteract;
        @BindView(R.id.ll_carefull) public LinearLayout llCarefull;
        @BindView(R.id.view_carefully_bg) public View viewCarefullyBg;
        @BindView(R.id.rl_living_parent) public RelativeLayout rlLivingParent;
        @BindView(R.id.cl_live_tv_parent)
        public ConstraintLayout mConstraintLayout;

        public FMHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        if (mHeadChildItemClickListener != null) {
            mHeadChildItemClickListener.onItemClick(parent, position);
        }
    }
}
