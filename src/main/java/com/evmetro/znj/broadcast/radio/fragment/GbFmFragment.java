/*
 * Shows one FM channel's program list under a header banner of live broadcasts, and pages through
 * the list with pull to refresh. fetchData reads the channel id from the arguments and asks
 * GbFmPresenter for both the first page and the header. The presenter answers through showContent,
 * showContentHead or showErrorPage. curPage is shared state: pull down resets it to 1, pull up
 * increments it, and initParams reads it for every request, so it must be set before getData is
 * called. The header entries kept in mAdInfos also decide whether an empty first page shows the
 * empty view.
 */
package com.evmetro.znj.broadcast.radio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.radio.adapter.GbFmAdapter;
import com.evmetro.znj.broadcast.radio.presenter.GbFmFragmentContract;
import com.evmetro.znj.broadcast.radio.presenter.GbFmPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description FM Fragment
 * 通过 {@link GbFmFragment#newInstance(int)} 构造
 */
public class GbFmFragment extends LazyFragment<GbFmPresenter> implements GbFmFragmentContract.View,
        ItemClickSupport.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private GbFmAdapter mGbFmAdapter;
    private GbFmPresenter mPresenter;
    private List<GbForumInfo> mGbForumInfo;

    /**
     * Page number sent as currentPage; 1 means the list is being loaded from the start.
     */
    private int curPage = 1;
    private int fmId;
    private int pageSize = 10;
    List<AdInfo> mAdInfos;

    @BindView(R.id.fm_allpull_recycler_view)
    PullToRefreshRecyclerView mFmAllpullRecyclerView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and adapter are created before any view exists, so initRecyclerView can
        // attach the adapter in onViewCreated.
        mPresenter = new GbFmPresenter(this);

        mGbFmAdapter = new GbFmAdapter(getActivity());
        mAdInfos = new ArrayList<AdInfo>();
    }

    public static GbFmFragment newInstance(int index) {
        GbFmFragment gbFmFragment = new GbFmFragment();
        Bundle bundle = new Bundle();
        // This key must match the one fetchData reads back as fmId.
        bundle.putInt("intent_key_index", index);
        gbFmFragment.setArguments(bundle);
        return gbFmFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();

        // Retry reloads both the list at the current page and the header.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(initParams());
                mPresenter.getDataHead(fmId);
            }
        }), null);
    }

    private void initRecyclerView() {
        mRecyclerView = mFmAllpullRecyclerView.getRefreshableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mGbFmAdapter);
        // Row clicks arrive through ItemClickSupport; the listener is removed again in onDestroy.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        mFmAllpullRecyclerView.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gb_fm;
    }


    @Override
    public void setPresenter(GbFmPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Builds the request map from the current fields; for example, curPage 2, fmId 7 and pageSize
     * 10 give currentPage=2, fmId=7 and pageSize=10.
     */
    private HashMap initParams() {
        HashMap params = new HashMap();
        params.put("currentPage", curPage);
        params.put("fmId", this.fmId);
        params.put("pageSize", pageSize);
        return params;
    }

    @Override
    public void showContent(List<GbForumInfo> gbForumInfo) {
        this.mGbForumInfo = gbForumInfo;
        // An empty first page with no header ads shows the empty view. An empty later page, or an
        // empty first page with ads, only shows a toast saying there is no more data.
        if (gbForumInfo == null || gbForumInfo.size() <= 0) {
            if (curPage == 1 && ListUtils.isEmpty(mAdInfos)) {
                mErrorView.showEmptyView();
            } else {
                ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
            }
        } else {
            mErrorView.showNormalView();
            // Later pages are appended to the rows already shown, while page 1 goes through
            // addAll.
            if (curPage != 1) {
                mGbFmAdapter.appendAll(gbForumInfo);
            } else {
                mGbFmAdapter.addAll(gbForumInfo);
            }
        }
        // The refresh indicator is stopped in every case, including empty results.
        if (mFmAllpullRecyclerView != null) {
            mFmAllpullRecyclerView.onRefreshComplete();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showContentHead(List<VideoLiveInfoItem.BcProgramLiveListBean> bcProgramLiveList) {
        // A null or empty list leaves the previous header as it was; otherwise mAdInfos is rebuilt
        // and handed to the adapter.
        if (bcProgramLiveList != null && bcProgramLiveList.size() > 0) {
            mAdInfos.clear();
            for (VideoLiveInfoItem.BcProgramLiveListBean bean : bcProgramLiveList) {
                AdInfo info = new AdInfo();
                setAdBannerInfo(bean, info);
                mAdInfos.add(info);
            }
            mGbFmAdapter.setHeader(mAdInfos);
        }

    }

    @Override
    public void showErrorPage() {
        mErrorView.showNetErrorView();
    }

    @Override
    public void fetchData() {
        // The argument set by newInstance must be present, because fmId is read here before the
        // first request uses it.
        fmId = (Integer) getArguments().get("intent_key_index");
        mPresenter.getData(initParams());
        mPresenter.getDataHead(fmId);
    }


    private void setAdBannerInfo(VideoLiveInfoItem.BcProgramLiveListBean bean, AdInfo info) {
        // Example: isLive 1, start 1000, end 2000 and a clock of 1500 seconds give the living
        // title and icon. The same times with a clock of 2500 give the wait-start title and the
        // not-living icon. isLive 0 always gives the review title with the living icon.
        String startStr = String.valueOf(bean.getStartTime());
        String endStr = String.valueOf(bean.getEndTime());
        int titleRes;
        // The clock is in whole seconds, so the start and end times are compared as epoch seconds.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        int rsId = R.drawable.ic_ad_living;
        if (bean.getIsLive() == 0) {
            titleRes = R.string.broadcast_video_live_list_review;
        } else if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr) && currentTimeMillis >= Long.valueOf(startStr) && currentTimeMillis < Long.valueOf(endStr)) {
            titleRes = R.string.broadcast_video_live_list_living;
        } else {
            titleRes = R.string.broadcast_video_live_list_wait_start;
            rsId = R.drawable.ic_ad_no_living;
        }
        info.setImgUrl(bean.getBanner());
        info.setAdTitle(getActivity().getResources().getString(titleRes));
        info.setRsId(rsId);
        info.setResourceId(String.valueOf(bean.getId()));
        // The link fields are the same constants for every entry; only the image, title, icon and
        // resource id vary with the program.
        info.setLinkTo("2");
        info.setLinkType("1");
        info.setLinkModid(3);
        
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        GbForumInfo item = mGbFmAdapter.getItem(position);
        // Opens the live screen with the clicked row's forum id and live flag.
        BroadCastLiveActivity.actionStart(getActivity(), item.getForumId(), item.getIsLive());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down reloads only the list, from page 1; the header is not requested again.
        curPage = 1;
        mPresenter.getData(initParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so it is counted even if that page comes back
        // empty.
        curPage++;
        mPresenter.getData(initParams());
    }

    @Override
    public void onDestroy() {
        // The click listener is detached and the presenter unsubscribed before the base class
        // tears down.
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
