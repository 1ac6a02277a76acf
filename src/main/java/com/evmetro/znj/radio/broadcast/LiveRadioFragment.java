/*
 * Shows the back broadcast page. It is built like the front page but fed by getDataBack with a
 * GbFMItemBack, whose header carries a TV list and whose rows are program live items. fetchData,
 * pull-to-refresh and the error retry button each request the back data. The presenter answers
 * through showBackContent or showErrorView, and the two other view callbacks do nothing here.
 * mGbFMItemBack keeps the last result for the click handlers and the empty and error checks.
 * onCreate makes the presenter and adapter so onViewCreated can attach the adapter, and onDestroy
 * releases both.
 */
package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.presenter.BroadcastPresenter;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;
import com.evmetro.znj.radio.broadcast.adapter.FMBackAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class LiveRadioFragment extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View,
        PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener, FMBackAdapter.FMHeadChildItemClickListener {
    @BindView(R.id.error_back_view)
    ErrorView mErrorView;
    @BindView(R.id.fm_back_recycler_view)
    PullToRefreshRecyclerView mPullRecyclerBackView;
    private RecyclerView mRecyclerBackView;
    private FMBackAdapter mFmBackAdapter;
    private BroadcastPresenter mPresenter;
    /**
     * Null until the first successful back load, which lets showErrorView choose between the top
     * error and the full error view.
     */
    private GbFMItemBack mGbFMItemBack;

    public static LiveRadioFragment newInstance() {
        Bundle args = new Bundle();
        LiveRadioFragment fragment = new LiveRadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_radio;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BroadcastPresenter(this);
        mFmBackAdapter = new FMBackAdapter(getActivity());
        // The header's inner clicks return through onItemClick, so the listener is set before any
        // header exists.
        mFmBackAdapter.setHeadChildItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerBackView();
        // Retry shows the loading state and requests the back data again, as fetchData and
        // onRefresh do.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.getDataBack();
            }
        }), null);
    }

    @Override
    public void showBackContent(GbFMItemBack fmItemBack) {
        // Stored before the emptiness check because getIsBackContentDataAllNull reads the field,
        // not the parameter.
        mGbFMItemBack = fmItemBack;
        // Stops the refresh spinner for both empty and non-empty results.
        mPullRecyclerBackView.onRefreshComplete();
        if (getIsBackContentDataAllNull()) {
            mErrorView.showEmptyView();
        } else {
            // Program items fill the rows below the header. The whole item becomes the header, and
            // onItemClick reads its TV list from there.
            mFmBackAdapter.addAll(fmItemBack.getHotInteractList());
            mFmBackAdapter.setHeader(fmItemBack);
            mErrorView.showNormalView();
        }
    }

    @Override
    public void showContent(GbFMItem fmItem) {
    }

    @Override
    public void showTvContent(GbFMTV fmtv) {
    }


    @Override
    public void showErrorView() {
        // With earlier content on screen, only the top error (argument 0) appears and the list
        // stays. Otherwise the full network error view replaces it.
        if (mGbFMItemBack != null) {
            mErrorView.showTopNetErrorView(0);
        } else {
            mErrorView.showNetErrorView();
        }
        mPullRecyclerBackView.onRefreshComplete();
    }

    @Override
    public void fetchData() {
        mPresenter.getDataBack();
    }

    @Override
    public void onItemClick(View view, int position) {
        final int id = view.getId();
        switch (id) {
            case R.id.rv_hot_live:
                // The cast holds because showBackContent set a GbFMItemBack as the header. The
                // position indexes the TV list directly, and that item's id goes to the list
                // activity.
                List<GbVideoLiveItem.DataBean> tvList = ((GbFMItemBack) mFmBackAdapter.getHeader()).getTvList();
                VideoLiveAllListActivity.actionStart(getActivity(), tvList.get(position).getId());
                break;

            case R.id.rv_selected_content:
                // For the selected-content row, the view is the inner RecyclerView, and its
                // adapter supplies the tapped ad.
                SelectedContentAdapter adapter = (SelectedContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo adInfo = adapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), adInfo);
                break;
            case R.id.tv_more_back_hotinteract:
                // The "more" button passes -1 instead of an item id.
                VideoLiveAllListActivity.actionStart(getActivity(), -1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getDataBack();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // Position 0 is the header row, so position 2 opens program item 1 of the hot-interaction
        // list.
        if (position == 0) {
            return;
        }
        // Matches the id set in initRecyclerBackView, so only this list's rows open the video live
        // detail for their program.
        if (parent.getId() == R.id.fm_rv_back) {
            VideoLiveInfoItem.BcProgramLiveListBean bean = mGbFMItemBack.getHotInteractList().get(position - 1);
            NavigationUtil.toVideoLiveDetail(getActivity(), bean);
        }
        v.getParent();
    }

    private void initRecyclerBackView() {
        mRecyclerBackView = mPullRecyclerBackView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerBackView.setLayoutManager(linearLayoutManager);
        mRecyclerBackView.setAdapter(mFmBackAdapter);
        // onItemClicked checks this id, so a change here must be matched there.
        mRecyclerBackView.setId(R.id.fm_rv_back);
        mPullRecyclerBackView.setOnRefreshListener(this);
        // Refresh is triggered only by pulling from the top and reloads the whole page. There is
        // no bottom pull.
        mPullRecyclerBackView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ItemClickSupport.addTo(mRecyclerBackView).setOnItemClickListener(this);
    }

    public boolean isNull(List<?> list) {
        return ListUtils.isEmpty(list);
    }

    //数据是否为空
    public boolean getIsBackContentDataAllNull() {
        // Returns true only when a loaded item has banner ads, programs, picked-out ads and TV
        // list all empty. Before any load it returns false, so the empty view never shows early.
        if (mGbFMItemBack == null) {
            return false;
        }
        List<AdInfo> bannerAdInfos = mGbFMItemBack.getBannerAdInfos();
        List<VideoLiveInfoItem.BcProgramLiveListBean> list = mGbFMItemBack.getHotInteractList();
        List<AdInfo> list1 = mGbFMItemBack.getPickOutList();
        List<GbVideoLiveItem.DataBean> list2 = mGbFMItemBack.getTvList();
        return isNull(bannerAdInfos) && isNull(list) && isNull(list1) && isNull(list2);
    }

    @Override
    public void onDestroy() {
        // Detaches row-click handling and releases the presenter subscription before the fragment
        // is destroyed.
        ItemClickSupport.removeFrom(mRecyclerBackView);
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
