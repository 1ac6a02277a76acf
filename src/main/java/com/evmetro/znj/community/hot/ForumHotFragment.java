/*
 * Shows a pull-to-refresh list of forum posts, with an optional ad header, and passes user actions
 * to a ForumHotPresenter. onCreate reads the goods id from the arguments and builds the adapter
 * and presenter before any view exists. onViewCreated then wires the RecyclerView, the refresh
 * listeners, the dividers and click support. The presenter sends results back through
 * showAdContent, showPostContent and showContent, which fill the adapter and switch between the
 * content and empty views. Pull-down calls prepareFetchData(true), pull-up asks the presenter for
 * the next page, and some bus event codes trigger a reload or remove posts by user id.
 */
package com.evmetro.znj.community.hot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 社区热点
 */
public class ForumHotFragment extends LazyFragment<ForumHotCantract.Presenter> implements ForumHotCantract.View, ItemClickSupport.OnItemClickListener {
    /**
     * Filled by the generated binding class, so it is usable only between binding and unbinding of
     * the view.
     */
    @BindView(R.id.forum_focus_recyclerview)
    PullToRefreshRecyclerView ptrRecyclerView;
    /**
     * Created in onCreate, so it outlives view recreation; every position passed by the click
     * callbacks indexes into this adapter.
     */
    ForumHomeItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Null selects the hot feed; a non-empty value switches the presenter to goods-specific posts
     * and hides the shield option.
     */
    private String goodsId = null;
    private static final String ARG_GOODS_ID_KEY = "intent_key_goods_id";
    RewardPermissions mPermissions;
    /**
     * Receives per-item actions raised by the adapter; each position is an adapter position used
     * to look the post up again.
     */
    ForumHomeItemAdapter.ClickCallBack clickCallBack = new ForumHomeItemAdapter.ClickCallBack() {
        @Override
        public void rewardClick(int position) {
            // Rewarding requires a login; without one, the login screen opens and nothing else
            // happens.
            if (!LoginManager.checkLoginState()) {
                //没有登录 直接去登录
                NavigationUtil.toLogin(getContext(), 1);
                return;
            }
            ForumDetailPostItemBean posItem = mAdapter.getItem(position);
            // The reward target is the post's author; the uid becomes a string here and is parsed
            // back to an int in checkReward, so it must stay numeric.
            RewardBean bean = new RewardBean("" + posItem.getUid(), posItem.getUserName()
                    , posItem.getImgUrl(), posItem.getSubject());
            bean.setType(2);
            bean.setResourceId(posItem.getId() + "");
            bean.setPositionTag(position);
            mPresenter.checkReward(bean);
        }

        @Override
        public void deleteComment(String id, int position) {
            // Only shows a confirmation; the item is removed after the user confirms and the
            // delete request succeeds.
            mPresenter.showDeleteDialog(id, position);
        }

        @Override
        public void shieldClick(int position) {
            ForumDetailPostItemBean bean = mAdapter.getItem(position);
            // The shield dialog is keyed by the author's uid, not by the post.
            mPresenter.shieldUserDialog(getContext(), bean.getUid());
        }
    };
    /**
     * The id is stored in the arguments so it survives fragment recreation; a null id gives the
     * hot feed.
     */
    public static ForumHotFragment newInstance(String id) {
        ForumHotFragment fragment = new ForumHotFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_GOODS_ID_KEY, id);
        fragment.setArguments(bundle);

        return fragment;
    }
    ForumHotPresenter mPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is set up, because goodsId is copied into it; it needs the
        // arguments set by newInstance.
        getBundle();
        mAdapter = new ForumHomeItemAdapter(getContext(), 2);
        mPresenter = new ForumHotPresenter(getContext(), this);
        mPresenter.setGoodsId(goodsId);
        // The shield action is hidden whenever a goods id is present.
        mAdapter.setNoNeedShield(!TextUtils.isEmpty(goodsId));
        mPermissions = new RewardPermissions();
    }

    public void getBundle(){
        goodsId = getArguments().getString(ARG_GOODS_ID_KEY);
    }


    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (null == event) return;
        // Codes 2, 5, 6, 1112 and 1113 all reload the first page; 1111 carries a user id whose
        // posts the presenter removes from the adapter.
        switch (event.getEventCode()) {
            case 2:
            case 5:
            case 6:
                mPresenter.getData();
                break;
            case 1112:
            case 1113:
                mPresenter.getData();
                break;
            case 1111:
                if (mAdapter == null) break;
                // The event data must be an Integer, since it is cast and unboxed here.
                int uid = (Integer) event.getData();
                mPresenter.updateShieldData(mAdapter, uid);
                // Removing posts can empty the list, so the content/empty state is re-evaluated.
                showContentOrEmptyView();
                break;

            default:
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's subscriptions before the fragment is torn down; reward
        // permission work is cancelled afterwards.
        mPresenter.unSubscribe();
        super.onDestroy();
        mPermissions.cancel();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click support added in initView, since this fragment is its listener and
        // the view is being destroyed.
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    private void initView() {
        mRecyclerView = ptrRecyclerView.getRefreshableView();
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                prepareFetchData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadData(true);
            }
        });
        mAdapter.setCallBack(clickCallBack);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first decoration draws a 10dp divider above and below items, the second only below;
        // showAdContent swaps between them, and the list starts with the first.
        composeDividerTop = new ComposeDividerItemDecoration(DrawableUtils.makeDividerHorizontal(DensityUtils
                .dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5), DrawableUtils.makeDividerHorizontal(DensityUtils
                .dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5));
        composeDividerNotop = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils
                .dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5));
        mRecyclerView.addItemDecoration(composeDividerTop);
        // Row taps come to onItemClicked below; taps on item sub-views go through clickCallBack.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fetchData() {
        // Loads the first page; with no goods id the presenter also fetches ads.
        mPresenter.getData();
    }

    @Override
    protected void onRetryFetchData() {
        fetchData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forum_focus;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        ForumDetailPostItemBean item = mAdapter.getItem(position);
        // Each tap passes the whole post to a permission check, which decides what happens next.
        mPermissions.checkCartPermission(getContext(), item);
    }

    @Override
    public void showContent(List<ForumDetailPostItemBean> data, boolean isLoadMore) {
        // A first page goes through addAll and later pages through appendAll; an empty later page
        // shows a no-more-data toast.
        if (!isLoadMore) {
            mAdapter.addAll(data);
        } else {
            mAdapter.appendAll(data);
            if (ListUtils.isEmpty(data)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        super.showContentOrEmptyView();
    }

    ComposeDividerItemDecoration composeDividerNotop;
    ComposeDividerItemDecoration composeDividerTop;


    @Override
    public void showAdContent(List<AdInfo> data) {
        // Both decorations are removed before one is added, so exactly one is attached whatever
        // the previous state. With no ads the top-divider variant is used and setHeader is not
        // called; with ads the header is set and the bottom-only variant is used.
        if (ListUtils.isEmpty(data)) {
            mRecyclerView.removeItemDecoration(composeDividerTop);
            mRecyclerView.removeItemDecoration(composeDividerNotop);
            mRecyclerView.addItemDecoration(composeDividerTop);
            mAdapter.notifyDataSetChanged();
            return;
        }
        mRecyclerView.removeItemDecoration(composeDividerTop);
        mRecyclerView.removeItemDecoration(composeDividerNotop);
        mRecyclerView.addItemDecoration(composeDividerNotop);
        mAdapter.setHeader(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPostContent(List<ForumDetailPostItemBean> data) {
        // Called by the zipped first load once the ad header has been handled.
        mAdapter.addAll(data);
        super.showContentOrEmptyView();
    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void deleteShowItem(int position) {
        // The position must still point at the same post when the delete succeeds, because the
        // object is looked up by it and then removed.
        ForumDetailPostItemBean p = mAdapter.getItem(position);
        mAdapter.remove(p);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh animation, so the spinner stops whenever a request's
        // loading indicator is hidden.
        loadComplete();
    }

    @Override
    protected boolean hasContent() {
        // A null adapter, before onCreate, counts as having no content.
        return mAdapter == null ? false : mAdapter.getItemCount() > 0;
    }
}
