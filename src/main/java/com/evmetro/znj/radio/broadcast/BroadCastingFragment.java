/*
 * Shows the front broadcast page: a pull-to-refresh list whose header and hot-interaction rows
 * come from one GbFMItem loaded by BroadcastPresenter. Three things request data through
 * getDataFront: fetchData, pull-to-refresh and the error view's retry button. The presenter
 * answers through showContent or showErrorView, and the other two view callbacks do nothing here.
 * mGbFMItem keeps the last result for the click handlers and for the empty and error checks. The
 * presenter and adapter are made in onCreate so onViewCreated can attach the adapter. onDestroy
 * releases click support and the presenter.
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
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.main.presenter.BroadcastPresenter;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.broadcast.adapter.FMAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class BroadCastingFragment extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View, PullToRefreshBase.OnRefreshListener,
        ItemClickSupport.OnItemClickListener, FMAdapter.FMHeadChildItemClickListener {
    @BindView(R.id.fm_pull_recycler_view)
    PullToRefreshRecyclerView mPullRecyclerView;
    @BindView(R.id.error_front_view)
    ErrorView mErrorView;

    private RecyclerView mRecyclerView;
    private FMAdapter mFmAdapter;
    private BroadcastPresenter mPresenter;

    private LinearLayoutManager layoutManager;

    /**
     * Last item from the presenter. It stays null until the first successful load, which lets
     * showErrorView tell a failed first load from a failed refresh.
     */
    private GbFMItem mGbFMItem;

    public static BroadCastingFragment newInstance() {

        Bundle args = new Bundle();
        BroadCastingFragment fragment = new BroadCastingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcasting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BroadcastPresenter(this);
        mFmAdapter = new FMAdapter(getActivity());
        // The header's inner clicks come back through onItemClick, so this listener must be set
        // before any header is shown.
        mFmAdapter.setHeadChildItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Retry shows the loading state and requests the front data again, the same call that
        // fetchData and onRefresh make.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.getDataFront();
            }
        }), null);
    }

    @Override
    public void showBackContent(GbFMItemBack fmItem) {
    }

    @Override
    public void showContent(GbFMItem fmItem) {
        // Stored before the emptiness check because getIsContentDataAllNull reads the field, not
        // the parameter.
        mGbFMItem = fmItem;
        // Ends the pull-to-refresh spinner whether the result turns out empty or not.
        mPullRecyclerView.onRefreshComplete();
        if (getIsContentDataAllNull()) {
            mErrorView.showEmptyView();
        } else {
            // Hot-interaction items fill the rows below the header. The whole item becomes the
            // header, and onItemClick later reads its radio list from there.
            mFmAdapter.addAll(fmItem.getHotInteractList());
            mFmAdapter.setHeader(fmItem);
            mErrorView.showNormalView();
        }
    }

    @Override
    public void showTvContent(GbFMTV fmtv) {
    }

    @Override
    public void showErrorView() {
        // If content is already on screen, only the top error (argument 0) appears and the list
        // stays visible. On a first-load failure the full network error view is shown instead.
        if (mGbFMItem != null) {
            mErrorView.showTopNetErrorView(0);
        } else {
            mErrorView.showNetErrorView();
        }
        mPullRecyclerView.onRefreshComplete();
    }

    @Override
    public void fetchData() {
        mPresenter.getDataFront();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // Position 0 is the header row, so list rows are offset by one. For example, position 3
        // opens hot-interaction item 2.
        if (position == 0) {
            return;
        }
        // Matches the id set in initRecyclerView, so only rows of this list open a live page,
        // using the forum id and live flag.
        if (parent.getId() == R.id.fm_rv) {
            GbForumInfo info = mGbFMItem.getHotInteractList().get(position - 1);
            int id = info.getForumId();
            int isLive = info.getIsLive();
            BroadCastLiveActivity.actionStart(getActivity(), id, isLive);
        }
        v.getParent();

    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks from inside the header arrive here and are told apart by the clicked view's id.
        final int id = view.getId();
        switch (id) {
            case R.id.rv_nj_people_broadcasting_station:
                // The cast holds because showContent set a GbFMItem as the header. The position
                // indexes the radio list directly, with no header offset.
                List<GbFMInfo> radioList = ((GbFMItem) mFmAdapter.getHeader()).getRadioList();
                GbAllFmListActivity.actionStart(getActivity(), radioList.get(position).getFmId());
                break;
            case R.id.rv_selected_content:
                // For the selected-content row, the view passed in is the inner RecyclerView, and
                // its adapter supplies the tapped ad.
                SelectedContentAdapter adapter = (SelectedContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo adInfo = adapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), adInfo);
                break;
            case R.id.tv_more_hotinteract:
                // The "more" button passes -1 instead of a station id.
                GbAllFmListActivity.actionStart(getActivity(), -1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getDataFront();
    }

    //数据是否为空
    public boolean getIsContentDataAllNull() {
        // Returns true only when a loaded item has all four lists (banner ads, hot interaction,
        // picked-out, radio) empty. With no item yet it returns false, so the empty view is never
        // chosen before data arrives.
        if (mGbFMItem == null) {
            return false;
        }
        List<AdInfo> bannerAdInfos = mGbFMItem.getBannerAdInfos();
        List<GbForumInfo> list = mGbFMItem.getHotInteractList();
        List<AdInfo> list1 = mGbFMItem.getPickOutList();
        List<GbFMInfo> list2 = mGbFMItem.getRadioList();
        return isNull(bannerAdInfos) && isNull(list) && isNull(list1) && isNull(list2);
    }

    public boolean isNull(List<?> list) {
        return ListUtils.isEmpty(list);
    }

    private void initRecyclerView() {
        mRecyclerView = mPullRecyclerView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mFmAdapter);
        // onItemClicked checks this id, so a change here must be matched there.
        mRecyclerView.setId(R.id.fm_rv);
        mPullRecyclerView.setOnRefreshListener(this);
        // Row taps go to onItemClicked, while taps inside the header go to onItemClick through the
        // adapter listener set in onCreate.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Detaches row-click handling and releases the presenter subscription before the fragment
        // is destroyed.
        ItemClickSupport.removeFrom(mRecyclerView);
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
