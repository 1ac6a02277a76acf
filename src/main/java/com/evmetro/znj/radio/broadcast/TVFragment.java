/*
 * Shows the TV tab of the broadcast screen as a pull-to-refresh list whose header and rows come
 * from a GbFMTV result. onCreate builds the presenter and FMTVAdapter, and onViewCreated attaches
 * the adapter to the inner RecyclerView and wires the retry button. fetchData, pull-to-refresh and
 * retry each ask the presenter for data through getTVData. The presenter answers through
 * showTvContent, which stores the result in mGbFMTV and fills the adapter, or through
 * showErrorView, which checks that same field to choose between a full-page and a top-banner
 * error. Row and header-child clicks open live lists, live details or ads.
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
import com.evmetro.znj.radio.broadcast.adapter.FMTVAdapter;
import com.evmetro.znj.radio.broadcast.adapter.SelectedTvContentAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class TVFragment extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View,
    PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener, FMTVAdapter.FMHeadChildItemClickListener {

  /**
   * Bound by TVFragment_ViewBinding; initRecyclerBackView takes its inner RecyclerView out and
   * sets it up.
   */
  @BindView(R.id.fm_tv_recycler_view)
  PullToRefreshRecyclerView mPullRecyclerBackView;
  @BindView(R.id.error_back_view)
  ErrorView mErrorView;

  private FMTVAdapter mFmTvAdapter;
  private RecyclerView mRecyclerBackView;
  /**
   * Last result passed to showTvContent; it stays null until the first one arrives, which lets
   * showErrorView tell a first-load failure from a failed refresh.
   */
  private GbFMTV mGbFMTV;
  /**
   * Created in onCreate with this fragment as its view; getTVData answers through showTvContent or
   * showErrorView, and onDestroy calls unSubscribe on it.
   */
  private BroadcastPresenter mPresenter;

  public static TVFragment newInstance() {
    // Arguments are an empty Bundle.
    Bundle bundle = new Bundle();
    TVFragment fragment = new TVFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_tv;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter and adapter are made here, before onViewCreated, because initRecyclerBackView
    // attaches mFmTvAdapter and the retry listener calls mPresenter.
    mPresenter = new BroadcastPresenter(this);
    mFmTvAdapter = new FMTVAdapter(getActivity());
    mFmTvAdapter.setHeadChildItemClickListener(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecyclerBackView();
    // Retry shows the loading state first and then requests the TV data again.
    mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoading();
        mPresenter.getTVData();
      }
    }), null);
  }

  @Override
  public void fetchData() {
    // Called from the LazyFragment base and starts the first load, whose result comes back in
    // showTvContent or showErrorView.
    mPresenter.getTVData();
  }

  @Override public void showTvContent(GbFMTV tvItem) {
    mGbFMTV = tvItem;
    // The refresh spinner is closed whether or not the result has content.
    mPullRecyclerBackView.onRefreshComplete();
    // The empty view is shown only when all four lists in the result are empty; otherwise the hot
    // interact list becomes the rows and the whole result becomes the header, which carries the
    // banner, live TV and pick-out lists.
    if(getIsBackContentDataAllNull()){
      mErrorView.showEmptyView();
    }else{
      mFmTvAdapter.addAll(tvItem.getHotInteractList());
      mFmTvAdapter.setHeader(mGbFMTV);
      mErrorView.showNormalView();
    }
  }

  @Override public void showErrorView() {
    // When data is already on screen, a top error (argument 0) is shown over it; when no data has
    // arrived yet, the full network error view takes the page.
    if(mGbFMTV != null){
      mErrorView.showTopNetErrorView(0);
    }else{
      mErrorView.showNetErrorView();
    }
    // The spinner is also closed here, so a failed pull does not keep spinning.
    if(mPullRecyclerBackView != null){
      mPullRecyclerBackView.onRefreshComplete();
    }
  }

  @Override public void onRefresh(PullToRefreshBase refreshView) {
    mPresenter.getTVData();
  }

  @Override public void onItemClick(View view, int position) {
    // The switch reads the id of the view it receives. For rv_live_tv, position indexes the
    // header's live TV list; tv_more_back_hotinteract opens the full live list with -1.
    switch (view.getId()) {
      case R.id.rv_live_tv:
        List<GbVideoLiveItem.DataBean> liveTvInfo = ((GbFMTV)mFmTvAdapter.getHeader()).getLiveTvInfo();
        VideoLiveAllListActivity.actionTvStart(getActivity(), liveTvInfo.get(position).getBcProgramTvLiveTypeId());
         break;
      case R.id.tv_more_back_hotinteract:
        VideoLiveAllListActivity.actionStart(getActivity(), -1);
        break;
      case R.id.rv_selected_content:
        // Here view must be the child RecyclerView itself, because it is cast to RecyclerView to
        // reach its SelectedTvContentAdapter.
        AdInfo item = ((SelectedTvContentAdapter) ((RecyclerView) view).getAdapter()).getItem(position);
        NavigationUtil.toCommonAd(getActivity(), item);
        break;
    }
  }

  @Override
  public void onItemClicked(RecyclerView parent, int position, View view) {
    // Position 0 is the header row, which has no entry in the hot interact list.
    if(position == 0){
      return;
    }
    // Only the outer list, which initRecyclerBackView gives the id fm_rv_back, maps to the hot
    // interact list. The header takes one slot, so position 3 opens hot interact entry 2.
    if (parent.getId() == R.id.fm_rv_back) {
      int header = position - 1;
      NavigationUtil.toVideoLiveDetail(getActivity(), (VideoLiveInfoItem.BcProgramLiveListBean)mGbFMTV.getHotInteractList().get(header));
    }
    view.getParent();
  }

  private void initRecyclerBackView() {
    mRecyclerBackView = mPullRecyclerBackView.getRefreshableView();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mRecyclerBackView.setLayoutManager(linearLayoutManager);
    mRecyclerBackView.setAdapter(mFmTvAdapter);
    // This id is what onItemClicked checks to recognise clicks from this list.
    mRecyclerBackView.setId(R.id.fm_rv_back);

    mPullRecyclerBackView.setOnRefreshListener(this);
    // Pulling is allowed only from the start, so a pull refreshes at the top and never loads more
    // from the end.
    mPullRecyclerBackView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    // Row clicks go to onItemClicked; onDestroy removes this support again.
    ItemClickSupport itemClickSupport = ItemClickSupport.addTo(mRecyclerBackView);
    itemClickSupport.setOnItemClickListener(this);
  }
  public boolean isNull(List<?> list) {
    return ListUtils.isEmpty(list);
  }

  /**
   * Returns false while no result is stored, so a null mGbFMTV never counts as empty. It returns
   * true only when ListUtils.isEmpty holds for the banner, hot interact, live TV and pick-out
   * lists alike.
   */
  public boolean getIsBackContentDataAllNull(){
    if(mGbFMTV == null){
      return false;
    }
    List<AdInfo> bannerAdInfos = mGbFMTV.getBannerAdInfos();
    List<VideoLiveInfoItem.BcProgramLiveListBean> hotInteractList = mGbFMTV.getHotInteractList();
    List<GbVideoLiveItem.DataBean> liveTvInfo = mGbFMTV.getLiveTvInfo();
    List<AdInfo> pickOutList = mGbFMTV.getPickOutList();

    return isNull(bannerAdInfos) && isNull(hotInteractList) && isNull(liveTvInfo) && isNull(pickOutList);
  }

  @Override public void onDestroy() {
    // Click support is detached and the presenter unsubscribed before super.onDestroy runs.
    ItemClickSupport.removeFrom(mRecyclerBackView);
    mPresenter.unSubscribe();
    super.onDestroy();
  }

  /**
   * The fragment requests only TV data, so these FM callbacks from the contract are left empty.
   */
  @Override public void showContent(GbFMItem gbFMItem) {

  }

  @Override public void showBackContent(GbFMItemBack gbFMItemBack) {

  }
}
