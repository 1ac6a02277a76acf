/*
 * Binds a radio/TV screen list: one header row built from a GbFMTV object, followed by rows for
 * live or on-demand programs. The header row shows a banner ad carousel, a horizontal list of
 * picked content and a horizontal list of live TV channels. Each of these sections is hidden when
 * its data list is empty. Clicks on the header's "more" text and on items in either horizontal
 * list all go to one FMHeadChildItemClickListener, so the host can tell their source apart by the
 * view it receives.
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
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

import java.util.List;

/**
 * Main rows hold VideoLiveInfoItem.BcProgramLiveListBean items and the single header holds a
 * GbFMTV; the fourth type argument is Void. The adapter is also the item click listener of both
 * nested horizontal lists.
 */
public class FMTVAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, VideoLiveInfoItem.BcProgramLiveListBean, GbFMTV, Void>
        implements ItemClickSupport.OnItemClickListener {

    private Context mContext;


    /**
     * Bit mask tested against getIsLive(); only its lowest bit decides live versus on demand.
     */
    private final int LIVE = 1;
    /**
     * Stays null until the host sets it; every click path checks for null and does nothing in that
     * case.
     */
    private FMHeadChildItemClickListener mHeadChildItemClickListener;

    public FMTVAdapter(Context context) {
        super();
        mContext = context;

    }


    public FMHeadChildItemClickListener getHeadChildItemClickListener() {
        return mHeadChildItemClickListener;
    }

    public void setHeadChildItemClickListener(FMHeadChildItemClickListener headChildItemClickListener) {
        mHeadChildItemClickListener = headChildItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout_* attributes on the layout's root
        // are not applied.
        View view = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        return new FMHotInteractViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.fm_back_tv_view, null);
        return new FMHeadViewHolder(view);
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips holders of any other type, because the cast below would fail on them.
        if (null == holder || !(holder instanceof FMHotInteractViewHolder)) {
            return;
        }
        // Guards getItem against an empty backing list.
        if (ListUtils.isEmpty(getAll())) {
            return;
        }
        FMHotInteractViewHolder holder1 = (FMHotInteractViewHolder) holder;
        VideoLiveInfoItem.BcProgramLiveListBean item = getItem(position);
        // The anchor field is always hidden, so it is never filled in here.
        holder1.mAnchor.setVisibility(View.GONE);
        holder1.mThumbnail.setImageURI(item.getLogo());
        holder1.mTitle.setText(item.getName());
        holder1.mDesc.setText(item.getDescription());
        // For example, isLive 3 gives 3 & 1 = 1, so the row shows as live; isLive 2 gives 2 & 1 =
        // 0, so it shows as on demand.
        boolean live = (item.getIsLive() & LIVE) == LIVE;
        //直播或者点播
        holder1.mLiveOrDemand.setText(live ? R.string.fm_living : R.string.fm_vod);
        //直播和点播的背景色不同
        int resId = live ? R.color.app_label_2 : R.color.color_ababff_bule;
        // The fill colour is passed as a colour resource id, not as a resolved ARGB value.
        holder1.mLiveOrDemand.setDefaultFillColor(resId);
    }


    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, then the header-specific views are set up.
        super.onBindHeaderViewHolder(holder, position);
        if (null == holder || !(holder instanceof FMHeadViewHolder)) {
            return;
        }
        GbFMTV header = getHeader();
        final FMHeadViewHolder holder1 = (FMHeadViewHolder) holder;
        List<AdInfo> bannerAdInfos = header.getBannerAdInfos();
        // An empty ad list hides the whole banner. Otherwise the banner gets its data and
        // auto-scroll is started again on each bind.
        if (ListUtils.isEmpty(bannerAdInfos)) {
            holder1.mAdContainer.setVisibility(View.GONE);
        } else {
            holder1.mAdContainer.setVisibility(View.VISIBLE);
            holder1.mAdContainer.isShowTitle(true);
            holder1.mAdContainer.setData(bannerAdInfos);
            holder1.mAdContainer.startAutoScroll();
        }
        // A new listener is set on every bind. It reports position 0, and the view passed is this
        // TextView, which is how the receiver tells this click apart from nested-list clicks.
        holder1.mTvMoreHotinteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mHeadChildItemClickListener) {
                    mHeadChildItemClickListener.onItemClick(v, 0);
                }

            }
        });
        List<AdInfo> pickOutList = header.getPickOutList();
        if (ListUtils.isEmpty(pickOutList)) {
            holder1.llCarefull.setVisibility(View.GONE);
        } else {
            holder1.llCarefull.setVisibility(View.VISIBLE);

            RecyclerView refreshableView = holder1.mPullCarefullyContentRecyclerView.getRefreshableView();
            // Fixed ids on the nested lists let the shared listener see which list a click came
            // from, because onItemClicked passes the RecyclerView itself.
            refreshableView.setId(R.id.rv_selected_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            refreshableView.setLayoutManager(layoutManager);
            // Each header bind builds a fresh layout manager and adapter and then adds the whole
            // picked list to it.
            SelectedTvContentAdapter adapter = new SelectedTvContentAdapter(mContext);
            refreshableView.setAdapter(adapter);
            ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
            adapter.addAll(pickOutList);
        }
        List<GbVideoLiveItem.DataBean> liveTvInfo = header.getLiveTvInfo();
        if (ListUtils.isEmpty(liveTvInfo)) {
            holder1.mConstraintLayout.setVisibility(View.GONE);
        } else {
            holder1.mConstraintLayout.setVisibility(View.VISIBLE);
            RecyclerView refreshableView = holder1.mPullLiveTvRecyclerView.getRefreshableView();
            // Gives the live TV list a different id from the picked-content list, so the listener
            // can tell the two apart.
            refreshableView.setId(R.id.rv_live_tv);
            LinearLayoutManager tvLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            refreshableView.setLayoutManager(tvLayoutManager);
            FmLiveTvAdapter fmLiveTvAdapter = new FmLiveTvAdapter(mContext);
            refreshableView.setAdapter(fmLiveTvAdapter);
            // Routes clicks from this list into onItemClicked, the same method the picked-content
            // list uses.
            ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
            fmLiveTvAdapter.addAll(liveTvInfo);
        }
        //如果没有直播数据，就不展示背景色
        if (ListUtils.isEmpty(getAll())) {
            holder1.rlLivingParent.setVisibility(View.GONE);
            holder1.viewCarefullyBg.setVisibility(View.GONE);
        } else {
            holder1.rlLivingParent.setVisibility(View.VISIBLE);
            holder1.viewCarefullyBg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives clicks from both nested lists and forwards the RecyclerView with the tapped
     * position.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (null != mHeadChildItemClickListener) {
            mHeadChildItemClickListener.onItemClick(recyclerView, position);
        }
    }


    /**
     * Holds one program row; ButterKnife fills the views from the fm_hotinteract_view layout.
     */
    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_fm_image)
        SimpleDraweeView mThumbnail;
        @BindView(R.id.item_fm_live_demand)
        AwesomeTextView mLiveOrDemand;
        @BindView(R.id.item_fm_title)
        TextView mTitle;
        @BindView(R.id.item_fm_anchor)
        TextView mAnchor;
        @BindView(R.id.item_fm_desc)
        TextView mDesc;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;

        public FMHotInteractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the single header row. Its fields are public and bound from the fm_back_tv_view
     * layout.
     */
    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fm_header_banner)
        public AdBanner mAdContainer;

        @BindView(R.id.ll_carefull)
        public LinearLayout llCarefull;
        @BindView(R.id.rv_carefully_content_refresh)
        public PullToRefreshRecyclerView mPullCarefullyContentRecyclerView;
        @BindView(R.id.view_carefully_bg)
        public View viewCarefullyBg;

        //直播
        @BindView(R.id.rl_live_tv)
        public PullToRefreshRecyclerView mPullLiveTvRecyclerView;
        @BindView(R.id.rl_living_parent)
        public RelativeLayout rlLivingParent;
        @BindView(R.id.cl_live_tv_parent)
        public ConstraintLayout mConstraintLayout;
        @BindView(R.id.tv_more_back_hotinteract)
        public TextView mTvMoreHotinteract;

        public FMHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The view passed is either the "more" TextView, with position 0, or one of the two nested
     * RecyclerViews, with the tapped item's position.
     */
    public interface FMHeadChildItemClickListener {
        /**
         * 点击事件
         *
         * @param view      被点击的视图或列表
         * @param position  位置
         */
        void onItemClick(View view, int position);
    }
}
