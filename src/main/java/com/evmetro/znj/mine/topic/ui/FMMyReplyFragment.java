/*
 * Lazily loaded, paged list of the user's FM replies with pull-down refresh and pull-up load-more.
 * onViewCreated builds the presenter, refresh listeners, adapter and dividers. fetchData asks for
 * page 1, and the presenter answers through showContent with the page it was given. showContent
 * replaces or appends items, tracks the last page that returned data and turns load-more off when
 * the first page is empty. onDestroy cancels the presenter's subscriptions.
 */
package com.evmetro.znj.mine.topic.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.adapter.FMMyReplyAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.mine.topic.presenter.contract.TopicContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class FMMyReplyFragment extends LazyFragment<TopicContract.Presenter> implements TopicContract.FMMyReplyView {
    @BindView(R.id.my_topic_recycler)
    PullToRefreshRecyclerView mPtrRecyclerView;
    private RecyclerView mRecyclerView;
    private FMMyReplyAdapter mAdapter;
    private TopicPresenter mPresenter;
    /**
     * Last page that returned data; pull-up asks for this plus one.
     */
    private int mCurrentPage;

    public static Fragment newInstance() {
        return new FMMyReplyFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, and the adapter is given it.
        mPresenter = new TopicPresenter(this);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from page 1.
                mPresenter.getFMReplyList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after pages 1 and 2 have loaded, pull-up asks for page 3.
                mPresenter.getFMReplyList(mCurrentPage + 1);
            }
        });

        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mAdapter = new FMMyReplyAdapter(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Opaque light gray in ARGB, used by both dividers.
        int grayF5 = 0xFFF5F5F5;
        // Two dividers in the same gray: one sized from 10 dp and one from 1 px with a 55 dp
        // value; the composite decoration gets both.
        vertical = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, grayF5);
        horizontal = DrawableUtils.makeDividerHorizontal(1, DensityUtils.dpToPixel(view.getContext(), 55), 0, grayF5);
        mRecyclerView.addItemDecoration(new ComposeDividerItemDecoration(vertical, horizontal));
        mRecyclerView.setAdapter(mAdapter);
    }

    private Drawable vertical, horizontal;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_topic;
    }

    @Override
    public void fetchData() {
        // Every lazy fetch resets to the first page.
        mCurrentPage = 1;
        mPresenter.getFMReplyList(mCurrentPage);
    }

    @Override
    public void onDestroy() {
        // The presenter exists only after onViewCreated, so it may still be null here.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showContent(int requestPage, List<ReplyItemBean> replyItemBeanList) {
        // A reply that arrives after the views have been unbound is ignored.
        if (mPtrRecyclerView == null) {
            return;
        }
        // An empty first page sets pull-from-start only, which turns load-more off; a non-empty
        // one turns it back on. Either way the adapter's data is replaced, with append set to
        // false.
        if (requestPage == 1) {
            if (ListUtils.isEmpty(replyItemBeanList)) {
                mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                mCurrentPage = requestPage;
            }
            mAdapter.setData(replyItemBeanList, false);
        } else if (requestPage > 1) {
            // An empty later page shows a toast and keeps mCurrentPage. If page 3 comes back
            // empty, the page stays at 2 and the next pull-up asks for 3 again.
            if (ListUtils.isEmpty(replyItemBeanList)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
            } else {
                mAdapter.setData(replyItemBeanList, true);
                mCurrentPage = requestPage;
            }
        }
        // Ends the refresh indicator in every branch, including the empty ones.
        mPtrRecyclerView.onRefreshComplete();
    }
}
