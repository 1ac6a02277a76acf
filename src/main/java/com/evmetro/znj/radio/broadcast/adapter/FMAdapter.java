/*
 * Lists programme entries of type GbForumInfo under a single header row built from a GbFMItem. The
 * header shows an ad banner, a horizontal national radio list and a horizontal pick-out list,
 * hiding each one when its list is empty. It also hides the hot interact heading when the adapter
 * has no rows. Clicks on the two child lists and on the "more" text go to the single
 * FMHeadChildItemClickListener set by the owner; the adapter itself is the ItemClickSupport
 * listener of both child lists. Each row shows one entry with a live or on-demand badge.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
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
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;

import java.util.List;

/**
 * The type arguments give the holder type, the row item GbForumInfo and the header GbFMItem.
 */
public class FMAdapter extends
    RecyclerArrayAdapter<RecyclerView.ViewHolder, GbForumInfo, GbFMItem, Void> implements ItemClickSupport.OnItemClickListener {
  /**
   * Compared with the low bit of the live flag in onBindItemViewHolder.
   */
  private final int LIVE = 1;
  private Context mContext;
  /**
   * May be null; each place that forwards a click checks it first.
   */
  private FMHeadChildItemClickListener mHeadChildItemClickListener;

  public FMAdapter(Context context) {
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
    // Inflated with no parent, so no parent layout params are applied to the row root.
    final View view = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
    return new FMHotInteractViewHolder(view);
  }

  @Override
  protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    final View headView = View.inflate(mContext, R.layout.fm_head_view, null);
    return new FMHeadViewHolder(headView);
  }

  @Override
  protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder != null && holder instanceof FMHotInteractViewHolder) {
      // Nothing is bound when the adapter has no rows.
      if (ListUtils.isEmpty(getAll())) {
        return;
      }
      FMHotInteractViewHolder hotInteractHolder = (FMHotInteractViewHolder) holder;
      GbForumInfo gbFMInfo = getItem(position);
      // The anchor line is hidden, though its text is still filled in below.
      hotInteractHolder.mAnchor.setVisibility(View.GONE);
      hotInteractHolder.mThumbnail.setImageURI(gbFMInfo.getProgramLogo());
      hotInteractHolder.mTitle.setText(gbFMInfo.getName());
      hotInteractHolder.mDesc.setText(gbFMInfo.getDescription());
      // When StringUtils.isEmpty reports the name empty, "" is passed to the anchor format
      // instead.
      String userName = StringUtils.isEmpty(gbFMInfo.getUserName()) ? "" : gbFMInfo.getUserName();
      hotInteractHolder.mAnchor.setText(mContext.getString(R.string.fm_anchor, userName));
      // Only bit 0 of getIsLive decides the badge: 3 & 1 = 1 gives the live label and app_label_2,
      // while 2 & 1 = 0 gives the on-demand label and color_ababff_bule.
      boolean isLiving = (gbFMInfo.getIsLive() & 1) == LIVE;
      hotInteractHolder.mLiveOrDemand.setText(isLiving ? R.string.fm_living : R.string.fm_vod);
      int color = isLiving ? R.color.app_label_2 : R.color.color_ababff_bule;
      // The same colour resource is used for both the fill and the default colour.
      hotInteractHolder.mLiveOrDemand.setDefaultFillColor(color);
      hotInteractHolder.mLiveOrDemand.setDefaultColor(color);
    }
  }

  @Override
  protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindHeaderViewHolder(holder, position);
    if (holder != null && holder instanceof FMHeadViewHolder) {
      // The header must already be set, since its lists are read directly and decide which
      // sections appear.
      final GbFMItem header = getHeader();
      FMHeadViewHolder headViewHolder = (FMHeadViewHolder) holder;
      List<AdInfo> adInfos = header.getBannerAdInfos();
      if (ListUtils.isEmpty(adInfos)) {
        headViewHolder.mAdContainer.setVisibility(View.GONE);
      } else {
        headViewHolder.mAdContainer.setVisibility(View.VISIBLE);
        headViewHolder.mAdContainer.isShowTitle(true);
        headViewHolder.mAdContainer.setData(adInfos);
        headViewHolder.mAdContainer.startAutoScroll();
      }
      // The "more" text reports itself with position 0, so a listener tells it apart by the view's
      // id.
      headViewHolder.mTvMoreHotinteract.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (null != mHeadChildItemClickListener) {
            mHeadChildItemClickListener.onItemClick(v, 0);
          }
        }
      });
      List<GbFMInfo> fmInfos = header.getRadioList();
      if (ListUtils.isEmpty(fmInfos)) {
        headViewHolder.mLLNationalRadioParent.setVisibility(View.GONE);
      } else {
        headViewHolder.mLLNationalRadioParent.setVisibility(View.VISIBLE);
        // Each header bind gives the national radio list a new adapter, a horizontal layout and
        // click support. Its fixed id lets a listener tell its clicks from the pick-out list's.
        RecyclerView rvNjBroadcast = headViewHolder.mPullRecyclerView.getRefreshableView();
        rvNjBroadcast.setId(R.id.rv_nj_people_broadcasting_station);
        rvNjBroadcast.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        NjPeopleBroadcastingStationAdapter njPeopleBroadcastingStationAdapter = new NjPeopleBroadcastingStationAdapter(mContext);
        rvNjBroadcast.setAdapter(njPeopleBroadcastingStationAdapter);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(rvNjBroadcast);
        itemClickSupport.setOnItemClickListener(this);
        njPeopleBroadcastingStationAdapter.addAll(fmInfos);
      }
      List<AdInfo> pickOutList = header.getPickOutList();
      if (ListUtils.isEmpty(pickOutList)) {
        headViewHolder.llCarefull.setVisibility(View.GONE);
      } else {
        headViewHolder.llCarefull.setVisibility(View.VISIBLE);
        RecyclerView rvCarefully = headViewHolder.mPullCarefullyContentRecyclerView.getRefreshableView();
        // rv_selected_content is the id a listener switches on to handle pick-out clicks.
        rvCarefully.setId(R.id.rv_selected_content);
        rvCarefully.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SelectedContentAdapter selectedContentAdapter = new SelectedContentAdapter(mContext);
        rvCarefully.setAdapter(selectedContentAdapter);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(rvCarefully);
        itemClickSupport.setOnItemClickListener(this);
        selectedContentAdapter.addAll(pickOutList);
      }
      // The hot interact heading depends on the adapter's rows, not on any list inside the header.
      List<GbForumInfo> backInfos = getAll();
      if (ListUtils.isEmpty(backInfos)) {
        headViewHolder.mRlHotInteractParents.setVisibility(View.GONE);
      } else {
        headViewHolder.mRlHotInteractParents.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onItemClicked(RecyclerView parent, int position, View view) {
    if (null != mHeadChildItemClickListener) {
      mHeadChildItemClickListener.onItemClick(parent, position);
    }
  }

  /**
   * The fields are public and are bound in the constructor, so both the adapter and
   * FMAdapter$FMHeadViewHolder_ViewBinding can reach them.
   */
  public static class FMHeadViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_carefull) public LinearLayout llCarefull;
    @BindView(R.id.fm_header_banner) public AdBanner mAdContainer;
    @BindView(R.id.view_carefully_bg) public View viewCarefullyBg;
    @BindView(R.id.national_radio_parent) public LinearLayout mLLNationalRadioParent;
    @BindView(R.id.tv_more_hotinteract) public TextView mTvMoreHotinteract;
    @BindView(R.id.rv_refresh) public PullToRefreshRecyclerView mPullRecyclerView;
    @BindView(R.id.rv_carefully_content_refresh) public PullToRefreshRecyclerView mPullCarefullyContentRecyclerView;
    @BindView(R.id.rl_hot_interact_parents) public RelativeLayout mRlHotInteractParents;

    public FMHeadViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_fm_image) SimpleDraweeView mThumbnail;
    @BindView(R.id.item_fm_title) TextView mTitle;
    @BindView(R.id.item_fm_anchor) TextView mAnchor;
    @BindView(R.id.item_fm_desc) TextView mDesc;
    @BindView(R.id.item_fm_live_demand) AwesomeTextView mLiveOrDemand;

    public FMHotInteractViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Receives header child clicks: view is the clicked child list or the "more" text, and position
   * is the index inside that list, or 0 for the text.
   */
  public interface FMHeadChildItemClickListener {
    void onItemClick(View view, int position);
  }
}
