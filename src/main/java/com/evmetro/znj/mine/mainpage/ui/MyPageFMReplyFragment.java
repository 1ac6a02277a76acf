/*
 * Shows a paged list of reply items inside a pull-to-refresh recycler, with a text placeholder
 * when the list is empty. The host hands in the first page through setData, which may happen
 * before or after the views exist. Pulling from the end asks the presenter for the next page, and
 * the presenter answers through showNextPage or showWhenError. mCurrentPage counts pages loaded so
 * far; setData resets it to 1 and only a non-empty extra page advances it. Reply counts are
 * forwarded to the parent fragment set through setParent.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.graphics.Color;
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
import com.evmetro.znj.mine.mainpage.adapter.FMReplyAdapter;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageFMReplyFragment extends BaseFragment<MainPageContract.Presenter> implements MainPageContract.FMReplyView {

    @BindView(R.id.my_page_post_and_reply_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.my_page_no_data)
    TextView nodata;

    /**
     * Created with the fragment, so setData can fill it before any view exists.
     */
    private FMReplyAdapter mAdapter = new FMReplyAdapter();
    private MainPageContract.Presenter mPresenter;
    /**
     * Last list passed to setData; onViewCreated reads it to decide visibility when data arrived
     * before the views did.
     */
    private List<ReplyItemBean> mReplyList;
    private RecyclerView mRecycler;
    /**
     * Zero until setData runs; after that it is the number of the last page successfully shown.
     */
    private int mCurrentPage;

    private MyPageFMFragment parent;

    public static MyPageFMReplyFragment newInstance() {
        return new MyPageFMReplyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }
    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        this.mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pulling past the end triggers a load, so the gesture means "load more" and never a
        // full reload.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests the page after the last one shown: after setData this asks for page 2,
                // and after one successful extra page it asks for page 3.
                mPresenter.getMainPageFMReply(mCurrentPage + 1, MyPageFMReplyFragment.this);
            }
        });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        Drawable drawable = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10),0 , 0, Color.parseColor("#F5F5F5"));
        mRecycler.addItemDecoration(new ComposeDividerItemDecoration(drawable, null));
        mRecycler.setAdapter(mAdapter);
        // Picks one of two empty-state texts depending on whether the presenter's uid matches the
        // logged-in user's uid.
        nodata.setText(mPresenter.getUid() == LoginManager.getUid()? "还没有发布过动态":"TA还没有发布过动态");
        // Recomputed here because setData may have run while nodata and mRecycler were still null
        // and skipped these updates.
        nodata.setVisibility(ListUtils.isEmpty(mReplyList) ? View.VISIBLE:View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mReplyList) ? View.GONE:View.VISIBLE);
    }


    /**
     * Replaces the list with the first page, passing false to the adapter where showNextPage
     * passes true, and shows either the list or the placeholder.
     */
    public void setData(List<ReplyItemBean> replyList) {
        this.mReplyList = replyList;
        mAdapter.setData(mReplyList, false);
        // The views are null until binding, so the visibility update is skipped then and done in
        // onViewCreated instead.
        if(nodata!=null){
            nodata.setVisibility(ListUtils.isEmpty(mReplyList) ? View.VISIBLE:View.GONE);
        }
        if(mRecycler!=null){
            mRecycler.setVisibility(ListUtils.isEmpty(mReplyList) ? View.GONE:View.VISIBLE);
        }
        mCurrentPage = 1;
    }

    public MyPageFMFragment getParent() {
        return parent;
    }

    public void setParent(MyPageFMFragment parent) {
        this.parent = parent;
    }

    @Override
    public void showNextPage(List<ReplyItemBean> replyList) {
        // An empty page leaves mCurrentPage unchanged, so the next pull asks for the same page
        // again.
        if (!ListUtils.isEmpty(replyList)) {
            mAdapter.setData(replyList, true);
            mCurrentPage++;
        } else {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Called in both branches so the pull indicator always stops.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        // Stops the pull indicator; mCurrentPage is left as is, so a retry asks for the same page.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    public void setNum(int replyNum) {
        // Requires setParent to have been called first; otherwise getParent() returns null and
        // this throws.
        getParent().setReplyNum(replyNum);
    }

    @Override
    public void showLoading() {
        // mProgressUtil comes from BaseFragment and may be null, in which case nothing is shown.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }
}
