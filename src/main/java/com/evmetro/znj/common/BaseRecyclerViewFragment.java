/*
 * Builds a pull-to-refresh list into BaseFragment's wrapped view, whose ButterKnife binding has
 * already filled mPtrRecyclerView by the time onViewCreated runs. Pull-down and retry both call
 * prepareFetchData(true), while pull-up calls fetchData, which is empty here and for subclasses to
 * fill. hasContent reports whether the adapter holds items, which drives the overlay choice in
 * BaseFragment when a refresh finishes or fails.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

/**
 * 可上下拉刷新的列表 Fragment 基类
 */
public abstract class BaseRecyclerViewFragment<T extends BasePresenter> extends LazyFragment<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.base_ptr_recycler_view)
    protected PullToRefreshRecyclerView mPtrRecyclerView;

    protected RecyclerView mRecyclerView;

    protected RecyclerArrayAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // This fixed layout must contain base_ptr_recycler_view because the binding for it is
        // required.
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(makeLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = createListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // mRecyclerView is only set in onViewCreated, hence the null check. The removal comes
        // before super so the listener is gone while the view is torn down.
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        super.onDestroyView();
    }

    @NonNull
    protected RecyclerView.LayoutManager makeLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract RecyclerArrayAdapter createListAdapter();

    @Override
    public void fetchData() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    }

    @Override
    protected boolean hasContent() {
        // Example: with a null adapter or an empty list it is false, so a failed load shows the
        // network error page; with 20 items loaded, the list stays visible.
        return mAdapter != null && !ListUtils.isEmpty(mAdapter.getAll());
    }

    @Override
    protected void showContentOrEmptyView() {
        // Views are unbound in onDestroy, so a late callback may find this field null. The refresh
        // is ended before the overlay is chosen.
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void showWhenError() {
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        super.showWhenError();
    }

    @Override
    protected void onRetryFetchData() {
        prepareFetchData(true);
    }
}
