/*
 * Sets up a pull-to-refresh list for activities once BaseActivity has bound the views: list mode,
 * layout manager, optional decoration, adapter and item clicks, each taken from an overridable
 * factory. The refresh callbacks of OnRefreshListener2 are left to subclasses. Loading, content
 * and error outcomes all end the refresh animation.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

/**
 * 可上下拉刷新的列表页面基类
 */
public abstract class BaseRecyclerViewActiivty<T extends BasePresenter> extends BaseActivity<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.base_ptr_recycler_view)
    protected PullToRefreshRecyclerView mPtrRecyclerView;

    protected RecyclerView mRecyclerView;

    protected RecyclerArrayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds mPtrRecyclerView, so it must run before any of the setup below.
        super.onCreate(savedInstanceState);
        // BOTH enables pull-down and pull-up, and each is reported to this activity as the
        // listener.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(this);
        // The inner RecyclerView is what takes the layout manager, decoration and adapter.
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(makeLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // Returning null from createItemDecoration means no divider is added.
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = createListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @NonNull
    protected RecyclerView.LayoutManager makeLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract RecyclerArrayAdapter createListAdapter();

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    }

    /**
     * 数据加载完成：结束刷新
     */
    protected void showContentOrEmptyView() {
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Hiding the loader also stops any refresh animation in progress.
        mPtrRecyclerView.onRefreshComplete();
    }
}
