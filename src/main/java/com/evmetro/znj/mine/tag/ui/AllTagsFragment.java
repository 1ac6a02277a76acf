/*
 * Shows every tag in a three-column pull-to-refresh grid, with a no-data view when the list is
 * empty. After the view is created, initView sets up the list and adapter, then initData creates
 * the presenter. onResume and each pull-down ask the presenter for the full tag list, and results
 * come back through showContent or hideLoading. onStop calls the presenter's unSubscribe, and the
 * next onResume asks again.
 */
package com.evmetro.znj.mine.tag.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.tag.adapter.TagsAdapter;
import com.evmetro.znj.mine.tag.presenter.TagPresenter;
import com.evmetro.znj.mine.tag.presenter.contract.TagContract;
import com.evmetro.znj.mine.tag.widget.MarginItemDecoration;

import java.util.List;

public class AllTagsFragment extends BaseFragment<TagContract.Presenter>
        implements TagContract.TagListView {

    @BindView(R.id.tags_recycler) PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.tags_no_data) View mNoDataView;

    private RecyclerView mRecyclerView;
    private TagsAdapter mAdapter;
    private TagPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_tags;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Created after initView, so the refresh listener set up there finds a presenter only when
        // it fires later.
        mPresenter = new TagPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the fetch if the presenter has not been created yet.
        if (mPresenter != null) {
            mPresenter.getData();
        }
    }

    private void initView() {
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        // Both checks keep a refresh from calling into a fragment whose setup has
                        // not finished.
                        if (mRecyclerView != null && mPresenter != null) {
                            mPresenter.getData();
                        }
                    }
                });

        final FragmentActivity activity = getActivity();
        // With no attached activity, no adapter or layout manager is set and mAdapter stays null.
        if (activity != null) {
            mAdapter = new TagsAdapter(activity);
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            // Passes 10 dp, converted to pixels, to the margin decoration used between grid cells.
            mRecyclerView.addItemDecoration(
                    new MarginItemDecoration(DensityUtils.dpToPixel(activity, 10)));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onStop() {
        // Calls unSubscribe before the base class's onStop. onResume fetches the list again
        // afterwards.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onStop();
    }

    @Override
    public void showContent(List<UserTagBean> tagBeen) {
        // This is null when the views are not bound, and then the result is ignored.
        if (mPullToRefreshRecyclerView != null) {
            // An empty result shows the no-data view but keeps the adapter's earlier rows. A
            // non-empty result hides that view and replaces the rows. The refresh indicator is
            // stopped in both cases.
            if (ListUtils.isEmpty(tagBeen)) {
                mNoDataView.setVisibility(View.VISIBLE);
            } else {
                mNoDataView.setVisibility(View.GONE);
                mAdapter.setData(tagBeen);
            }
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh state so the indicator stops when loading ends.
        super.hideLoading();
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    public static Fragment newInstance() {
        return new AllTagsFragment();
    }
}
