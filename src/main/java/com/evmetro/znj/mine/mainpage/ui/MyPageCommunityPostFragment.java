/*
 * Shows one user's posts in a pull-to-refresh list that loads further pages from the end, with a
 * text placeholder when there are no posts. The first page arrives through setData, which resets
 * mCurrentPage to 1. Each pull asks the presenter for mCurrentPage + 1, and showNextPage appends
 * the result, advancing the counter only when items came back. setData needs the view to exist
 * first, because the adapter is created in onViewCreated.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.CommunityPostAdapter;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageCommunityPostFragment extends BaseFragment<MainPageContract.Presenter> implements MainPageContract.CommunityPostView {

    /**
     * Last page loaded. It is 1 after setData, and after two pulls that return items it is 3, so
     * the next pull requests page 4.
     */
    private int mCurrentPage;

    @BindView(R.id.my_page_no_data)
    TextView nodata;
    @BindView(R.id.my_page_post_and_reply_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private RecyclerView mRecycler;
    private CommunityPostAdapter mAdapter;

    private MyPageCommunityFragment parent;

    private MainPageContract.Presenter mPresenter;
    /**
     * Latest first-page list; only its emptiness is read, to choose between the placeholder and
     * the recycler.
     */
    private List<PostItemBean> mPostList;

    public static MyPageCommunityPostFragment newInstance() {
        return new MyPageCommunityPostFragment();
    }

    @Override
    public void setPresenter(MainPageContract.Presenter mPresenter) {
        super.setPresenter(mPresenter);
        this.mPresenter = mPresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pulling from the end only, so the gesture means load more; there is no pull-down refresh
        // of page 1.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMainPageCommunityPost(mCurrentPage + 1, MyPageCommunityPostFragment.this);
            }
        });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mAdapter = new CommunityPostAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Items are separated by a 10dp horizontal divider converted to pixels for this screen's
        // density.
        Drawable divider = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10.0f), 0, 0, 0xfff5f5f5);
        mRecycler.addItemDecoration(new ComposeDividerItemDecoration(divider, null));
        mRecycler.setAdapter(mAdapter);

        // Picks one of two fixed messages, depending on whether the presenter's uid equals the
        // logged-in uid.
        nodata.setText(mPresenter.getUid() == LoginManager.getUid() ? "还没有发布过动态" : "TA还没有发布过动态");
        // Null and empty are treated alike: either one shows the placeholder and hides the
        // recycler.
        nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }

    public void setData(List<PostItemBean> postList) {
        mPostList = postList;
        // Called with false here, while showNextPage passes true for the pages that follow.
        mAdapter.setData(mPostList, false);
        // Null checks cover a call made before the views are bound, leaving visibility to be set
        // in onViewCreated.
        if (nodata != null) {
            nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        }
        if (mRecycler != null) {
            mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
        }
        // Restarts paging, so the next pull requests page 2 no matter how many pages were loaded
        // before.
        mCurrentPage = 1;
    }

    public MyPageCommunityFragment getParent() {
        return parent;
    }

    public void setParent(MyPageCommunityFragment parent) {
        this.parent = parent;
    }

    @Override
    public void showNextPage(List<PostItemBean> postList) {
        // On an empty or null page the counter stays put, so the next pull asks for the same page
        // again.
        if (!ListUtils.isEmpty(postList)) {
            mAdapter.setData(postList, true);
            mCurrentPage++;
        } else {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Ends the refresh indicator in both branches, otherwise the list would stay in its
        // loading state.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        // A failed load only stops the indicator; mCurrentPage is unchanged, so a retry requests
        // the same page.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    public void setNum(int num) {
        // Depends on the parent link set through MyPageCommunityFragment.setPostFragment; it fails
        // if no parent was set.
        getParent().setPostNum(num);
    }

    @Override
    public void showLoading() {
        // The progress helper comes from the base class and may be null, in which case no loading
        // indicator is shown.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }
}
