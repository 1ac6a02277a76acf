/*
 * Shows broadcast categories as tabs in a ViewPager. onCreate loads three tab names from string
 * resources. onViewCreated builds the pager, adapter and retry action, then requests the category
 * list from the FM service. onNext keeps only distinct names that match the loaded strings and
 * passes them to initData. initData switches the error view between its empty and normal states,
 * hides the tab strip when exactly one tab remains, and sets the names as page titles. Failures
 * show the network-error view, and onDestroy disposes the request.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.broadcast.FmVpAdapter;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BroadcastFragment extends BaseFragment<BroadcastContract.Presenter> {
    /**
     * This is the tab count at which initData hides the tab strip.
     */
    private static int DEFAULT_TAB = 1;

    @BindView(R.id.tab_fm)
    TabLayout mTabLayout;
    @BindView(R.id.vp_fm)
    ViewPager mViewPager;
    @BindView(R.id.fm_nav_top_bar)
    FmNavTopBar mFmNavTopBar;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    private FmVpAdapter mFmVpAdapter;
    private String broadcastTv = "";
    private String broadcastRadio = "";
    private String broadcastLive = "";
    /**
     * Kept so onDestroy can dispose the request. Each retry reassigns it, so only the latest
     * subscription is held.
     */
    private DisposableObserver<List<TabIndicatorInfo>> mDisposableObserver;

    public static BroadcastFragment newInstance() {
        Bundle args = new Bundle();
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These strings must be loaded before onViewCreated starts the request, because onNext
        // compares every received name against them.
        broadcastLive = getContext().getResources().getString(R.string.broadcast_tab_live);
        broadcastTv = getContext().getResources().getString(R.string.broadcast_tab_tv);
        broadcastRadio = getContext().getResources().getString(R.string.broadcast_tab_radio);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first, because it creates the adapter that setViewPagerData later
        // fills with titles.
        getNeedTabData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFmNavTopBar.initStartAndStopOpern();
    }

    /**
     * 请求到数据之后 需要重新给页面设置数据
     */
    private void initData(ArrayList<String> dataSource) {
        // dataSource is never null here, since onNext always builds a new list. If nothing matched
        // the three names, the empty view shows and zero titles are still set.
        if (ListUtils.isEmpty(dataSource)) {
            mErrorView.showEmptyView();
        } else {
            mErrorView.showNormalView();
        }
        /** 如果只有一个tab 则不显示tab  */
        if (dataSource.size() == DEFAULT_TAB) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        setViewPagerData(dataSource);
    }

    private void initView() {
        showStatusBarHolder(true);
        mFmNavTopBar.setBarImageDisplay(false, true);
        mFmNavTopBar.setBarSharedDisplay(false);
        mFmNavTopBar.setTitle(Util.getString(R.string.fm_live));
        // The child fragment manager is used because the pages are nested inside this fragment.
        mFmVpAdapter = new FmVpAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mFmVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The filter allows at most three distinct names. A limit of 2 pages on either side keeps
        // every tab page alive once created.
        mViewPager.setOffscreenPageLimit(2);
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry shows loading and re-runs the same request. The outcome then
                        // replaces the error view's state through onNext or onError.
                        showLoading();
                        getNeedTabData();
                    }
                }), null);
    }

    public void setViewPagerData(ArrayList<String> dataSource) {
        mFmVpAdapter.setTitle(dataSource);
        // The adapter only picks up the new titles after notifyDataSetChanged.
        mFmVpAdapter.notifyDataSetChanged();
    }

    /**
     * 获取后台获取tab title数据
     */
    public void getNeedTabData() {
        RetrofitManager manager = RetrofitManager.getInstance();
        FMService fmService = manager.getFMService();
        HashMap<String, Object> param = new HashMap<>();
        param.put("service_name", "bcLiveCat");
        // The raw response is converted into a list by transformerJson and passed through
        // transformerRetryWhen before it reaches the observer below.
        mDisposableObserver = fmService.getFmTabInfo(param).map(RxUtil.<List<TabIndicatorInfo>>transformerJson())
                .compose(RxUtil.<List<TabIndicatorInfo>>transformerRetryWhen())
                .subscribeWith(new DisposableObserver<List<TabIndicatorInfo>>() {
                    @Override
                    public void onNext(List<TabIndicatorInfo> list) {
                        ArrayList<String> needShowTab = new ArrayList<>();
                        // An empty or null list is sent to onError, so the user sees the
                        // network-error view rather than the empty view.
                        if (ListUtils.isEmpty(list)) {
                            onError(new Throwable("message is null"));
                            return;
                        }
                        for (TabIndicatorInfo indicatorInfo : list) {
                            //  只显示限定的三个tab
                            String name = indicatorInfo.getName();
                            // Names are de-duplicated while order is kept. For example, [tv,
                            // radio, tv, news] with the three configured names gives [tv, radio].
                            if (needShowTab.contains(name)) {
                                continue;
                            }
                            if (name.equals(broadcastRadio)
                                    || name.equals(broadcastTv)
                                    || name.equals(broadcastLive)) {
                                needShowTab.add(name);
                            }
                        }
                        initData(needShowTab);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, including an empty response, ends here. The tab titles
                        // are left as they were.
                        mErrorView.showNetErrorView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onDestroy() {
        // Disposing stops a pending request from calling back into this fragment after it is
        // destroyed.
        mDisposableObserver.dispose();
        super.onDestroy();
    }
}
