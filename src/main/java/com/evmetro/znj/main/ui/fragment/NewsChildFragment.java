/*
 * Shows one news category as a pull-to-refresh list of articles, with an optional header of ad
 * entries. onCreate reads the category id from the arguments and builds the adapter and a
 * presenter for it, and onViewCreated wires the list, its dividers and the refresh gestures.
 * Pull-down and fetchData ask the presenter for the first page, which comes back through
 * showContent. Pull-up asks for the page after the adapter's last create time, which comes back
 * through showNextPageArticles. The handlers showContent, showNextPageArticles, onDataError and
 * hideLoading each end the refresh animation, and onDestroy unsubscribes the presenter.
 */
package com.evmetro.znj.main.ui.fragment;

import android.annotation.SuppressLint;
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
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.presenter.NewsChildPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.adapter.NewsChildFragmentAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 新闻资讯的每一个分类
 */
@SuppressLint("ValidFragment")
public class NewsChildFragment extends LazyFragment<NewsContract.ChildPresenter> implements NewsContract
        .ChildView, ItemClickSupport.OnItemClickListener {


    @BindView(R.id.news_pull_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private String mCategoryId;
    private NewsContract.ChildPresenter mPresenter;
    private NewsChildFragmentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ComposeDividerItemDecoration mDividerWithOutTopSpacing;
    private ComposeDividerItemDecoration mDividerWithTopSpacing;

    /**
     * The key "mCategoryId" written here must match the one read in onCreate; arguments are kept
     * when the system re-creates the fragment, unlike constructor parameters.
     */
    public static Fragment newInstance(String categoryId) {
        NewsChildFragment fragment = new NewsChildFragment();
        Bundle args = new Bundle();
        args.putString("mCategoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless arguments were set, so a fragment made without
        // newInstance fails here.
        mCategoryId = getArguments().getString("mCategoryId");
        mAdapter = new NewsChildFragmentAdapter();
        mPresenter = new NewsChildPresenter(this, mCategoryId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mAdapter.setmContext(getContext());
        // Both decorations use the same center divider settings (1, 143dp in pixels, 0 and the
        // same color); only mDividerWithTopSpacing also carries a 10dp top drawable.
        Drawable topDivider = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10f), 0, 0,
                0xfff5f5f5);
        Drawable centerDivider = DrawableUtils.makeDividerHorizontal(1, DensityUtils.dpToPixel(view.getContext(),
                143f), 0, 0xffeeeeee);
        mDividerWithTopSpacing = new ComposeDividerItemDecoration(topDivider, centerDivider);
        mDividerWithOutTopSpacing = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(1,
                DensityUtils.dpToPixel(view.getContext(), 143f), 0, 0xffeeeeee));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down reloads from the first page; pull-up pages forward with the create time of the
        // adapter's last article as the cursor.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getNewsArticlesForPage(mAdapter.getLastCreateTime());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void fetchData() {
        mPresenter.getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_child_fragment;
    }

    /**
     * Replaces the presenter built in onCreate; pull gestures and fetchData then go to whichever
     * presenter was set last.
     */
    @Override
    public void setPresenter(NewsContract.ChildPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showContent(NewsBean data) {
        // Both decorations are removed before one is added back, so repeated refreshes never stack
        // dividers. With no ads the decoration holding the 10dp top drawable is used; with ads the
        // one without it.
        mRecyclerView.removeItemDecoration(mDividerWithOutTopSpacing);
        mRecyclerView.removeItemDecoration(mDividerWithTopSpacing);
        if (ListUtils.isEmpty(data.getAdInfos())) {
            mAdapter.setHeader(null);
            mRecyclerView.addItemDecoration(mDividerWithTopSpacing);
        } else {
            mAdapter.setHeader(data.getAdInfos());
            mRecyclerView.addItemDecoration(mDividerWithOutTopSpacing);
        }
        mAdapter.addAll(data.getArticles());
        mAdapter.setServerTime(data.getServerTime());
        mAdapter.notifyDataSetChanged();
        // Ends the pull-down animation started by the gesture or by fetchData.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDataError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    /**
     * Opens the detail screen for the tapped article, passed as a Parcelable under
     * "NewsContentItem".
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (mAdapter == null) {
            return;
        }
        NewsArticle item = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewsContentItem", item);
        NavigationUtil.toNewsDetail(getActivity(), bundle);
    }

    @Override
    public void showNextPageArticles(NewsArticlesResponse response) {
        List<NewsArticle> articleList = response.getArticleList();
        // A null or empty page shows the no-more-data toast and leaves the adapter untouched;
        // either way the pull-up animation is stopped.
        if (articleList == null || articleList.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.appendAll(articleList);
            mAdapter.notifyDataSetChanged();
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Null-checked because setPresenter accepts any value.
        if (mPresenter != null)
            mPresenter.unSubscribe();
        super.onDestroy();
    }

}
