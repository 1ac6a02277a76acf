/*
 * Lazily loaded, paged list of the user's FM posts with pull-down refresh and pull-up load-more.
 * onViewCreated wires the presenter, the refresh listeners, the adapter and a 10 dp gray divider.
 * fetchData requests page 1, and the presenter answers through showContent with the page it was
 * asked for. showContent replaces data on page 1, appends on later pages and moves mCurrentPage
 * only when a page brings items. onDestroy cancels the presenter's subscriptions.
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
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.topic.adapter.FMMyTopicAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.mine.topic.presenter.contract.TopicContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class FMMyTopicFragment extends LazyFragment<TopicContract.Presenter> implements TopicContract.FMMyTopicView {

    @BindView(R.id.my_topic_recycler)
    PullToRefreshRecyclerView mPtrRecyclerView;
    private RecyclerView mRecyclerView;
    private FMMyTopicAdapter mAdapter;
    private TopicPresenter mPresenter;
    /**
     * Highest page that returned items; pull-up requests the next one.
     */
    private int mCurrentPage;

    public static Fragment newInstance() {
        return new FMMyTopicFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, and both the listeners and the adapter depend on it.
        mPresenter = new TopicPresenter(this);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Refresh always asks for page 1 and lets showContent replace the list.
                mPresenter.getFMPostList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with mCurrentPage at 2, pull-up requests page 3.
                mPresenter.getFMPostList(mCurrentPage + 1);
            }
        });

        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mAdapter = new FMMyTopicAdapter(mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Opaque light gray in ARGB.
        int grayF5 = 0xFFF5F5F5;
        vertical = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, grayF5);
        // The same 10 dp gray drawable is used for both divider slots, so every gap looks the
        // same.
        mRecyclerView.addItemDecoration(new ComposeDividerItemDecoration(vertical, vertical));
        mRecyclerView.setAdapter(mAdapter);
    }

    private Drawable vertical;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_topic;
    }

    @Override
    public void onDestroy() {
        // Null when onViewCreated never ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showContent(int requestPage, List<PostItemBean> postItemBeanList) {
        // On page 1, an empty reply sets pull-from-start only, which hides load-more, and a
        // non-empty one restores both directions. The adapter's data is replaced either way, with
        // append set to false.
        if (requestPage == 1) {
            if (ListUtils.isEmpty(postItemBeanList)) {
                mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                mCurrentPage = requestPage;
            }
            mAdapter.setData(postItemBeanList, false);
        } else if (requestPage > 1) {
            // An empty later page only shows a toast, so mCurrentPage stays put and the next
            // pull-up asks for the same page again.
            if (ListUtils.isEmpty(postItemBeanList)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
            } else {
                mAdapter.setData(postItemBeanList, true);
                mCurrentPage = requestPage;
            }
        }
        // Stops the refresh animation whatever the reply held.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void fetchData() {
        // Resets paging before the first lazy load so a later pull-up starts from page 2.
        mCurrentPage = 1;
        mPresenter.getFMPostList(mCurrentPage);
    }
}
