/*
 * Shows the forums the user follows as a pull-to-refresh list. onCreate builds the presenter,
 * adapter and RewardPermissions, and onViewCreated wires the RecyclerView. fetchData asks the
 * presenter for data only when LoginManager reports a logged-in user. The presenter answers
 * through showContent, hideLoading and loadComplete. Pull-to-refresh and retry take the same path:
 * refreshPage on the presenter, then a forced prepareFetchData(true). A tapped row's item goes to
 * RewardPermissions.
 */
package com.evmetro.znj.community.follow;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.follow.adapter.ForumFocusAdapter;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;

import java.util.List;

public class ForumFocusFragment extends LazyFragment<ForumFocusContract.Presenter>
        implements ForumFocusContract.View, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.forum_focus_recyclerview)
    PullToRefreshRecyclerView ptrRecyclerView;

    /**
     * Concrete presenter built in onCreate with this fragment as its view; every fetch and refresh
     * goes through it, and onDestroy unsubscribes it.
     */
    ForumFocusPresenter focusPresener;
    ForumFocusAdapter mAdapter;
    private RecyclerView mRecyclerView;
    RewardPermissions mPermissions;

    public static BaseFragment newInstance() {
        return new ForumFocusFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forum_focus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        focusPresener = new ForumFocusPresenter(getContext(), this);
        // The adapter is created once per fragment, not per view, so its items survive the view
        // being destroyed and recreated.
        mAdapter = new ForumFocusAdapter(getContext());
        mPermissions = new RewardPermissions();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        // The presenter's subscriptions are released before the base teardown, and mPermissions is
        // cancelled after it.
        focusPresener.unSubscribe();
        super.onDestroy();
        mPermissions.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The click helper belongs to the RecyclerView, which goes away with the view, so it is
        // detached here rather than in onDestroy.
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    private void initView() {
        mRecyclerView = ptrRecyclerView.getRefreshableView();
        // Only pull-down refresh is enabled on this widget.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // The presenter is reset before the forced fetch, so the new request starts from
                // the reset state.
                focusPresener.refreshPage();
                prepareFetchData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both drawables use the same light grey fill: a 10dp prefix and a 5dp suffix, combined
        // into one decoration below.
        Drawable prefixDrawable = DrawableUtils.makeDividerHorizontal(
                DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5);
        Drawable suffixDrawable = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(
                getContext(), 5), 0, 0, 0xFFF5F5F5);
        ComposeDividerItemDecoration composeItem = new ComposeDividerItemDecoration(
                prefixDrawable, suffixDrawable);
        DividerItemDecoration dividerItem = new DividerItemDecoration(new ColorDrawable(),
                DensityUtils.dpToPixel(getContext(), 5), true);
        mRecyclerView.addItemDecoration(composeItem);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void fetchData() {
        // With no logged-in user no request is made, so showContent is never reached and the list
        // keeps its current state.
        if (LoginManager.checkLoginState()) {
            focusPresener.getData();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // mAdapter is set in onCreate, so this guard only matters if a click arrives before that.
        if (mAdapter == null) {
            return;
        }
        ForumModuleChildItem item = mAdapter.getItem(position);
        // The fragment itself takes no further step; the tapped item and the context go to
        // mPermissions.checkCartPermission.
        mPermissions.checkCartPermission(getContext(),item);
    }

    @Override
    public void showContent(List<ForumModuleChildItem> data, boolean loadMore) {
        // The adapter is attached on the first delivery rather than in initView, so before any
        // data arrives the RecyclerView has no adapter.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        // A first page or refresh goes through addAll, while a load-more page goes through
        // appendAll after the rows already shown.
        if (!loadMore) {
            mAdapter.addAll(data);
        } else {
            mAdapter.appendAll(data);
        }
        // The base class chooses between the list and the empty view by calling hasContent below.
        super.showContentOrEmptyView();
    }

    @Override
    protected void onRetryFetchData() {
        focusPresener.refreshPage();
        prepareFetchData(true);
    }

    @Override
    protected boolean hasContent() {
        // Returns false for both a missing adapter and zero rows, so an empty reply leads to the
        // empty view.
        if (mAdapter == null) {
            return false;
        }
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading() {
        // Ending the loading state also stops the pull-to-refresh spinner, so initial loads and
        // pulls finish the same way.
        super.hideLoading();
        loadComplete();
    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }
}
