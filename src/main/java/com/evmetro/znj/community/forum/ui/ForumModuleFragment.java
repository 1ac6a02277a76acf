/*
 * Shows forum boards grouped in an expandable pull-to-refresh list that loads lazily. onCreate
 * creates the adapter, the presenter and RewardPermissions. The presenter answers getData by
 * calling showContent, which rebuilds the backing list and expands only flagged groups that have
 * children. Data is requested when the page becomes visible with no groups, on retry, through
 * fetchData, and through a pull from the top via prepareFetchData. Child clicks are passed to
 * RewardPermissions, and hideLoading also ends the pull-to-refresh.
 */
package com.evmetro.znj.community.forum.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.adapter.ModuleExpandableListAdapter;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.mine.refund.RewardPermissions;

import java.util.ArrayList;
import java.util.List;

public class ForumModuleFragment extends LazyFragment<ForumModuleContract.Presenter>
    implements ForumModuleContract.View, ModuleExpandableListAdapter.ChildItemClickCallBack {
  @BindView(R.id.forum_module_expandable_listview)
  PullToRefreshExpandableListView refreshExpandableListView;
  /**
   * Backing list handed to the adapter; onGroupClick and showContent index it by group position,
   * so it must match the adapter's groups.
   */
  private ArrayList<ForumModuleItem> forumModuleItemList = new ArrayList<>();
  private ModuleExpandableListAdapter mAdapter;
  private ExpandableListView mListView;
  ForumModulePresenter mPresenter;
  RewardPermissions mPermissions;

  public ForumModuleFragment() {}

  public static BaseFragment newInstance() {
    return new ForumModuleFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mAdapter = new ModuleExpandableListAdapter(getContext());
    mPresenter = new ForumModulePresenter(getContext(), this);
    mPermissions = new RewardPermissions();
  }

  @Override
  public void onDestroy() {
    // The presenter is unsubscribed before base teardown; permission checks are cancelled
    // afterwards.
    mPresenter.unSubscribe();
    super.onDestroy();
    mPermissions.cancel();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_forum_module;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The visibility hint can arrive before onCreate, when mPresenter is still null, so nothing is
    // fetched; hasContent also handles a null adapter.
    if (isVisibleToUser && !hasContent() && mPresenter != null) {
      mPresenter.getData();
    }
  }

  private void initView() {
    mListView = refreshExpandableListView.getRefreshableView();
    mListView.setAdapter(mAdapter);
    mAdapter.setClickCallBack(this);
    mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                  long id) {
        // groups without children consume the click so they don't expand
        if (forumModuleItemList.size() > 0) {
          // Checked only once data has loaded; with an empty list the method returns false and the
          // list handles the click itself.
          ArrayList<ForumModuleChildItem> forumChildList = forumModuleItemList.get(groupPosition)
              .getForumChildList();
          if (null == forumChildList || forumChildList.size() == 0) {
            return true;
          }
        }
        return false;
      }
    });

    // Pulling from the top reloads the whole module list.
    refreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    refreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

      @Override
      public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        prepareFetchData(true);
      }
    });
  }


  @Override
  public void fetchData() {
    mPresenter.getData();
  }


  @Override
  public void showContent(List<ForumModuleItem> list) {
    // Cleared first, so an empty or null result leaves no old groups in the list and only the
    // content-or-empty check runs.
    forumModuleItemList.clear();
    if (!ListUtils.isEmpty(list)) {

      forumModuleItemList.addAll(list);
      mAdapter.setmList(forumModuleItemList);
      mAdapter.notifyDataSetChanged();
      // Each group is collapsed, then expanded only if its flag is 1 and it has children. For
      // flags 1, 0, 1 where the third group has no children, only the first group ends up
      // expanded.
      for (int i = 0; i < mAdapter.getGroupCount(); i++) {
        mListView.collapseGroup(i);
        ForumModuleItem item = forumModuleItemList.get(i);
        if (item != null && item
            .getIsExtend() == 1
            && item.getForumChildList() != null && item.getForumChildList()
            .size() > 0) {
          mListView.expandGroup(i);
        }
      }
      mAdapter.notifyDataSetChanged();
    }

    // Runs whether or not any data arrived.
    super.showContentOrEmptyView();
  }


  @Override
  public void loadComplete() {
    refreshExpandableListView.onRefreshComplete();
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // Hiding the loading state also stops the pull-to-refresh indicator, so it never stays
    // spinning.
    loadComplete();
  }

  @Override
  protected void onRetryFetchData() {
    mPresenter.getData();
  }


  //论坛列表项点击跳转监听
  @Override
  public void itemClickCallBack(ForumModuleChildItem item) {
    mPermissions.checkCartPermission(getContext(), item);
  }

  @Override
  protected boolean hasContent() {
    if (mAdapter == null) {
      return false;
    } else {
      return mAdapter.getGroupCount() > 0;
    }
  }
}
