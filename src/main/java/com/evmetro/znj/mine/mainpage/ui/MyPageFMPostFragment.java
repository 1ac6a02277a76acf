/*
 * Shows the profile's FM posts as a paged list, loading more pages when the user pulls at its end,
 * and shows a message when the list is empty. setData installs the first page and resets the page
 * counter to 1. Each pull asks the presenter for the page after mCurrentPage, and showNextPage
 * moves the counter forward only when that page has items. setNum passes a count to the parent
 * MyPageFMFragment, if setParent has supplied one.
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
import com.evmetro.znj.mine.mainpage.adapter.FMPostAdapter;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageFMPostFragment extends BaseFragment<MainPageContract.Presenter>
        implements MainPageContract.FMPostView {

    @BindView(R.id.my_page_post_and_reply_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    @BindView(R.id.my_page_no_data)
    TextView nodata;

    private RecyclerView mRecycler;

    private MainPageContract.Presenter mPresenter;

    private MyPageFMFragment parent;

    private List<PostItemBean> mPostList;

    /**
     * Number of the last page loaded: setData sets it to 1 and each non-empty page raises it by
     * one.
     */
    private int mCurrentPage;

    /**
     * The adapter is created along with the fragment, so setData can run before the view exists;
     * the list then waits in mPostList until onViewCreated applies it.
     */
    private FMPostAdapter mAdapter = new FMPostAdapter();

    public static MyPageFMPostFragment newInstance(){
        return new MyPageFMPostFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }


    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a pull at the list's end triggers the listener, so it loads more items instead of
        // reloading.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Example: after setData the counter is 1, so the first pull asks for page 2; if page 2
        // has items the counter becomes 2 and the next pull asks for 3.
        mPullToRefreshRecyclerView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        //loadMore
                        mPresenter.getMainPageFMPost(mCurrentPage + 1, MyPageFMPostFragment.this);
                    }
                });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        Drawable divider = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5);
        mRecycler.addItemDecoration(new ComposeDividerItemDecoration(divider, null));
        mRecycler.setAdapter(mAdapter);
        // Picks the message by whether the profile's uid equals the logged-in user's uid.
        nodata.setText(mPresenter.getUid() == LoginManager.getUid() ? "还没有发布过动态" : "TA还没有发布过动态");
        // A null or empty list shows the message and hides the list; otherwise the reverse.
        nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
    }

    public void setData(List<PostItemBean> data) {
        mPostList = data;
        mAdapter.setData(mPostList,false);
        // The views are null until bound, so each one is updated only when present.
        if(nodata != null){
            nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        }
        if(mRecycler != null){
            mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
        }
        mCurrentPage = 1;
    }

    public void setParent(MyPageFMFragment myPageFMFragment){
        parent = myPageFMFragment;
    }

    public MyPageFMFragment getParent() {
        return parent;
    }

    @Override
    public void showNextPage(List<PostItemBean> data) {
        // A null or empty page leaves the counter unchanged, so the next pull asks for the same
        // page number again.
        if (!ListUtils.isEmpty(data)) {
            mAdapter.setData(data ,true);
            mCurrentPage += 1;
        } else {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Ends the refresh indicator whether or not data came back; showWhenError does the same on
        // failure.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    public void setNum(int num){
        // Without a parent the count is dropped.
        if(getParent() != null) {
            getParent().setPostNum(num);
        }
    }

    @Override
    public void showLoading() {
        if(mProgressUtil != null){
            mProgressUtil.showLoading(getContext(),false);
        }
    }
}
