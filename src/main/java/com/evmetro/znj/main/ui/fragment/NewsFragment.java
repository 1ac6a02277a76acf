/*
 * Hosts the news screen: a tab bar and a view pager with one page per news category. onViewCreated
 * creates the presenter and requests the categories, which come back through setUpNewsCategories
 * to build the pager adapter and jump to a category chosen by MainActivity. While the categories
 * are still empty, they are requested again when the fragment is shown, when it resumes after a
 * pause, or on retry. mShouldRefreshData is cleared after the first request and set on every
 * pause, so onResume only refetches after the fragment has been paused.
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
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.ui.adapter.NewsAdapter;

import java.util.List;

/**
 * 新闻资讯
 */
public class NewsFragment extends BaseFragment<NewsContract.Presenter> implements NewsContract.View {

    private NewsContract.Presenter mPresenter;
    private NewsAdapter mAdapter;
    private List<NewsCategory> mCategories;
    @BindView(R.id.news_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.news_pager)
    ViewPager mViewPager;
    protected int mCurrentTab = 0;
    private boolean mShouldRefreshData = true;

    public static BaseFragment newInstance() {
        BaseFragment baseFragment = new NewsFragment();
        return baseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Runs from onViewCreated, so the presenter exists before onResume calls it.
     */
    private void initData() {
        mPresenter = new NewsPresenter(this);
        mPresenter.getData();
        mShouldRefreshData = false;
    }

    private void initView() {
        mViewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        ((NewsAdapter) mViewPager.getAdapter()).getItem(position).setUserVisibleHint(true);
                    }
                }
        );
        showStatusBarHolder(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && ListUtils.isEmpty(mCategories)) {
            mPresenter.getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: opening the screen clears the flag, so the first resume does nothing; after a
        // pause, resume refetches only if the fragment is visible and no categories have arrived
        // yet.
        if (isVisible() && mShouldRefreshData && ListUtils.isEmpty(mCategories)) {
            mPresenter.getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mShouldRefreshData = true;
    }

    @Override
    public void setUpNewsCategories(List<NewsCategory> data) {
        // An empty result hides the tabs but keeps the previous mCategories and adapter.
        if (ListUtils.isEmpty(data)) {
            mTabLayout.setVisibility(View.INVISIBLE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mCategories = data;
            mAdapter = new NewsAdapter(getChildFragmentManager(), mCategories);
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            super.showContentOrEmptyView();
            jumpToCategory();
        }
    }

    /**
     * 切换到 MainActivity 指定的分类
     *
     * @return 是否有指定的分类且分类列表已加载
     */
    public boolean jumpToCategory() {
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        final MainActivity parentActivity = ((MainActivity) getActivity());
        String categoryId = parentActivity.categoryId;

        // Example: ids [a, b, c] with categoryId b select tab 1. If no id matches, mCurrentTab
        // keeps its earlier value and the method still returns true.
        if (categoryId != null && !ListUtils.isEmpty(mCategories)) {
            for (int i = 0; i < mCategories.size(); i++) {
                if (mCategories.get(i).getCatId().equals(categoryId)) {
                    mCurrentTab = i;
                    break;
                }
            }
            mViewPager.setCurrentItem(mCurrentTab);
            return true;
        }
        return false;
    }

    @Override
    protected boolean hasContent() {
        return !ListUtils.isEmpty(mCategories);
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }

    @Override
    public void setPresenter(NewsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
