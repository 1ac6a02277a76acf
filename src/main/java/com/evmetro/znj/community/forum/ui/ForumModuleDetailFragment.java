/*
 * Shows one kind of forum post in a pull-to-refresh list that loads more items from its end. It
 * uses the presenter of its host ForumModuleDetailActivity rather than its own, and registers
 * itself as that presenter's view for kind 1, 2 or 3. The presenter then pushes results back
 * through showContent. curPage is the next page to request: resetCurPageSize sets it back to 1,
 * and each non-empty result moves it forward. Item clicks go through RewardPermissions, and the
 * adapter's reward, delete and shield callbacks are forwarded to the presenter. Shield changes
 * also arrive from the event bus.
 */
package com.evmetro.znj.community.forum.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ForumModuleDetailFragment extends BaseFragment<ForumContract.Presenter> implements ForumContract.ChildView,
    ItemClickSupport.OnItemClickListener {
  /**
   * Page size sent with every next-page request.
   */
  private static final int PAGESIZE = 10;
  /**
   * Post-kind index from the arguments; values 1 to 3 choose the presenter slot, and the index is
   * also sent as a string when paging and when opening the delete dialog.
   */
  private int mPostIndex;

  @BindView(R.id.forum_latest_published_recycler)
  PullToRefreshRecyclerView mPtrRecyclerView;

  @BindView(R.id.my_page_no_data)
  TextView nodata;

  private ForumHomeItemAdapter mAdapter;
  private RecyclerView mRecyclerView;
  private ForumPresenter mPresenter;
  /**
   * Next page number to load; starts at 1 and is only reset through resetCurPageSize.
   */
  private int curPage = 1;

  RewardPermissions mPermissions;

  public static Fragment newInstance(int index) {
    Fragment fragment = new ForumModuleDetailFragment();
    Bundle bundle = new Bundle();
    // Stored under the key that onCreate reads back.
    bundle.putInt("forum_post_kind_index", index);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast assumes the host is ForumModuleDetailActivity; if it returns no presenter, the
    // registration below is skipped.
    mPresenter = (ForumPresenter) ((ForumModuleDetailActivity) getActivity()).getPresenter();
    mPermissions = new RewardPermissions();
    mPostIndex = getArguments().getInt("forum_post_kind_index");
    if (mPresenter != null) {
      // An index outside 1 to 3 matches no case, so the presenter has no slot that holds this
      // page.
      switch (mPostIndex) {
        case 1:
          mPresenter.setLatestPublishView(this);
          break;
        case 2:
          mPresenter.setLastReplyView(this);
          break;
        case 3:
          mPresenter.setRecommendView(this);
          break;
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_forum_latest_published;
  }

  @Override
  public void eventHandle(EventBean eventBean) {
    super.eventHandle(eventBean);
    if(eventBean == null){
      return;
    }
    switch (eventBean.getEventCode()) {
      // user shield state changed
      case 1111:
        // The adapter is only created in onViewCreated, so a shield event arriving before the view
        // exists is ignored.
        if (mAdapter == null) {
          return;
        }
        mPresenter.updateShieldData(mAdapter, (Integer)eventBean.getData());
        // After the presenter has changed the adapter's data, the no-data text appears if no posts
        // remain.
        nodata.setVisibility(ListUtils.isEmpty(mAdapter.getAll()) ? View.VISIBLE : View.GONE);
        break;
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mAdapter = new ForumHomeItemAdapter(getContext(), 1);
    // Only the pull from the end triggers a refresh, so the gesture always means load the next
    // page.
    mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    mRecyclerView = mPtrRecyclerView.getRefreshableView();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    // Two light-grey horizontal dividers, 5dp and 10dp high, are combined into one decoration.
    mRecyclerView.addItemDecoration(new ComposeDividerItemDecoration(DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(),
        5.0F), 0, 0, 0xFFF5F5F5), DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10.0F), 0, 0, 0xFFF5F5F5)));
    mAdapter.setCallBack(clickCallBack);
    mRecyclerView.setAdapter(mAdapter);
    mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {

      @Override
      public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Asks for curPage. For example, after a first page of 10 posts curPage is 2, so the pull
        // requests page 2 with size 10.
        mPresenter.getNextPagePost(mPostIndex + "", curPage, PAGESIZE);
      }
    });
    ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
  }

  @Override
  public void resetCurPageSize() {
    curPage = 1;
  }

  @Override
  public void showContent(List<ForumDetailPostItemBean> list, boolean appendData) {
    // mPtrRecyclerView is null once the bindings are cleared, so a result that arrives after the
    // view is gone is dropped.
    if (null == mPtrRecyclerView) {
      return;
    }
    // The refresh indicator is stopped before any data handling, whether or not the result is
    // empty.
    mPtrRecyclerView.onRefreshComplete();
    // Appending keeps the existing rows and shows a no-more-data toast when the result is empty;
    // replacing swaps the rows and toggles the no-data text, which only this branch updates.
    if (appendData) {
      mAdapter.appendAll(list);
      if (ListUtils.isEmpty(list)) {
        ToastUtil.showShortToast(R.string.toast_no_more_data);
      }
    } else {
      mAdapter.addAll(list);
      nodata.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }
    // The page advances only when data came back. A first load of 10 posts makes curPage 2, while
    // an empty append leaves it unchanged, so the next pull asks for the same page again.
    if (!ListUtils.isEmpty(list)) {
      ++curPage;
    }
    Logger.d("curPage =" + curPage);

  }

  /**
   * 移除指定位置的条目
   */
  @Override
  public void deleteShowItem(int postion) {
    // The position is turned into the item itself, which is then removed by value.
    ForumDetailPostItemBean detailModuleBean = mAdapter.getItem(postion);
    mAdapter.remove(detailModuleBean);

  }

  @Override
  public void onDestroyView() {
    // The presenter belongs to the activity, so this unsubscribe acts on the instance the activity
    // also uses.
    mPresenter.unSubscribe();
    ItemClickSupport.removeFrom(mRecyclerView);
    mPermissions.cancel();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onItemClicked(RecyclerView parent, int position, View view) {
    ForumDetailPostItemBean item = mAdapter.getItem(position);
    mPermissions.checkCartPermission(getContext(), item);
  }

  /**
   * Adapter callbacks; each tag is an adapter position that is used to look up the post.
   */
  ForumHomeItemAdapter.ClickCallBack clickCallBack = new ForumHomeItemAdapter.ClickCallBack() {
    @Override
    public void rewardClick(int tag) {
      // A user who is not logged in is sent to the login screen with argument 1, and no reward is
      // built.
      if (!LoginManager.checkLoginState()) {
        NavigationUtil.toLogin(getContext(), 1);
      } else {
        ForumDetailPostItemBean item = mAdapter.getItem(tag);
        // The reward targets the post's author and subject, uses type 2 with the post id as
        // resource id, and carries the row position so the outcome can be matched to the row.
        RewardBean reward = new RewardBean(item.getUid() + "", item.getUserName(), item.getImgUrl(), item.getSubject());
        reward.setType(2);
        reward.setResourceId(item.getId() + "");
        reward.setPositionTag(tag);
        mPresenter.checkReward(getContext(), reward);
      }

    }

    @Override
    public void deleteComment(String replyPostId, int commentContainerIndex) {
      // mPostIndex tells the presenter which page the comment belongs to.
      mPresenter.showDeleteDialog(mPostIndex, getContext(), replyPostId, commentContainerIndex);
    }

    @Override
    public void shieldClick(int tag) {
      ForumDetailPostItemBean item = mAdapter.getItem(tag);
      mPresenter.shieldUserDialog(getContext(),item.getUid());

    }
  };
}
