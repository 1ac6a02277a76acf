/*
 * Shows the local life home list in a pull-to-refresh RecyclerView and restyles the toolbar as the
 * list scrolls. The presenter created in onCreate loads the first page and next pages on request,
 * and the results come back through showContent and showNextPageHotRecommend. A single running
 * scroll offset, offsetY, drives the toolbar colour switch, the guide dialog and the tab-reselect
 * refresh, while the scroll state slides the cart button aside during scrolling and back after a
 * delay. Login state decides whether the message, sign and cart indicators are requested from the
 * presenter or reset locally.
 */
package com.evmetro.znj.main.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeModel;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.main.presenter.LocalLifePresenter;
import com.evmetro.znj.main.presenter.contract.LocalLifeContract;
import com.evmetro.znj.main.ui.BaseTabActivity;
import com.evmetro.znj.main.ui.adapter.LocalLifeAdapter;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * Acts as the view side of the LocalLife contract and as the item-click listener of its own
 * RecyclerView.
 */
public class LocalLifeFragment extends BaseFragment<LocalLifeContract.Presenter> implements
        LocalLifeContract.View,
        ItemClickSupport.OnItemClickListener {

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    private LocalLifeAdapter mAdapter;
    /**
     * Assigned in onCreate and replaceable through setPresenter; every data request and the ad
     * auto-scroll go through it.
     */
    private LocalLifeContract.Presenter mPresenter;

    @BindView(R.id.ptr_local_life)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.local_life_title)
    View mTitle;
    @BindView(R.id.search_msg)
    ImageView mSearchMsg;
    @BindView(R.id.search_msg_tips)
    BadgeView msgTips;
    @BindView(R.id.search_msg_tips_num)
    BadgeView msgTipsNum;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.search_input_box)
    View mSearchInputBox;
    @BindView(R.id.local_life_cart_container)
    FrameLayout cartBox;
    @BindView(R.id.local_life_cart)
    ImageView cart;
    @BindView(R.id.local_life_cart_num)
    BadgeView cartNum;
    private RecyclerView mRecyclerView;
    /**
     * Time in milliseconds when content last arrived after a tab-reselect refresh;
     * scrollToTopAndRefresh lets a reselect through within 400 ms of it even while the refresh
     * header is visible.
     */
    private long dataGotTime;

    /**
     * Scroll offset in pixels up to which the toolbar keeps its start styling; beyond it
     * setBackColor applies the end colours.
     */
    private final int SCROLL_SLOP = 300;
    /**
     * When the list comes to rest at least this many pixels down, the guide dialog is shown.
     */
    private final int GUIDE_OFFSET = 800;
    /**
     * Running sum of vertical scroll deltas in pixels, so 0 means the list is back at its top as
     * far as scroll events report.
     */
    private int offsetY = 0;

    /**
     * As an int, -1 is 0xFFFFFFFF, opaque white, so every colour field set to -1 is white.
     */
    private int mSearchBoxBgEndColor = -1;
    private int mMsgTintStartColor = -1;
    private int mMsgTintEndColor = Color.argb(0xFF, 0x2D, 0x2D, 0x2D);
    /**
     * Fully transparent, so the bottom line is invisible while the list is near its top.
     */
    private int mBottomLineTintStartColor = 0x00;
    private int mBottomLineTintEndColor = Color.argb(0xE1, 0xE1, 0xE1, 0xE1);
    private int mSearchInputTintStartColor = -1;
    private int mSearchInputTintEndColor = Color.argb(0xE1, 0xF5, 0xF5, 0xF5);
    /**
     * Set when a tab reselect must first scroll up; onScrolled fires the refresh once offsetY
     * reaches 0, and showContent clears the flag.
     */
    private boolean doubleTabToRefresh = false;

    @Override
    public void setPresenter(LocalLifeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new LocalLifeAdapter(getContext());
        // The presenter takes this view in its constructor and must exist before onActivityCreated
        // asks it for data.
        mPresenter = new LocalLifePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView registers a scroll listener that uses the start and restore animators, which
        // initCart creates only afterwards; scroll events arrive later on the main thread, so they
        // are ready in time.
        initView();
        initToolBar();
        initCart();
    }

    private void initGuideView() { // guide
        // Posted so the dialog is built after the current layout pass; the activity is checked
        // again inside because the fragment may be detached by the time the runnable runs.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                if (null == getActivity()) {
                    return;
                }
                // Assumes the host is a BaseTabActivity, since the guide is anchored to its bottom
                // bar.
                BaseTabActivity mActivity = (BaseTabActivity) getActivity();
                DialogUtil.showLocalLifeGuide(getContext(), mActivity.getBottomBar());
            }
        });
    }

    private void initToolBar() {
        // Posted so the toolbar has its layout params before its height is changed.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                if (mToolbar == null) {
                    return;
                }
                // The toolbar grows by the status bar height once per view creation;
                // getActionBarSize adds the same amount so both values agree.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
                    layoutParams.height += BarUtils.getStatusBarHeight(mToolbar.getContext());
                    mToolbar.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private ObjectAnimator start;
    private ObjectAnimator restore;
    private int cartAnimOffset;

    /**
     * start slides the cart 75 dp to the right and restore brings it back after a 500 ms delay;
     * hide is true from the end of start until the end of restore.
     */
    private void initCart() {
        cartAnimOffset = DensityUtils.dpToPixel(getActivity(), 75);
        start = ObjectAnimator.ofFloat(cartBox, "translationX", 0, cartAnimOffset);
        restore = ObjectAnimator.ofFloat(cartBox, "translationX", cartAnimOffset, 0);

        start.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide = true;
                // If scrolling stopped while start was still running, the idle branch saw hide as
                // false and skipped the restore, so it is started here instead.
                if (!scrolling && !restore.isRunning()) {
                    restore.start();
                }
            }
        });

        restore.setStartDelay(500);
        restore.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide = false;
            }
        });
    }

    /**
     * No-op base so the cart listeners only need to override onAnimationEnd.
     */
    private static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    @Override
    protected int getActionBarSize() {
        // Toolbar height in pixels: 44 dp, plus the status bar from KitKat on; for example, at
        // density 3 this is about 132 px before the status bar is added.
        int size = DensityUtils.dpToPixel(getContext(), 44);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            size += BarUtils.getStatusBarHeight(mToolbar.getContext());
        }
        return size;
    }

    @OnClick({R.id.local_life_cart_container})
    void toShoppingCart() {
        // Navigates only when checkLoginState returns true.
        if (LoginManager.checkLoginState()) {
            NavigationUtil.toShoppingCart(getActivity());
        }
    }

    /**
     * True while the cart is shifted out by start, until restore finishes.
     */
    private boolean hide = false;
    /**
     * True while the RecyclerView is in any state other than idle.
     */
    private boolean scrolling = false;

    private void initView() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getNextPageData();
            }
        });
        // The toolbar is hidden while the user pulls down and shown again when the list resets.
        mPullToRefreshRecyclerView.setOnUserInteractListener(new PullToRefreshRecyclerView.OnUserInteractListener() {
            @Override
            public void startPullDown() {
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void toResetPosition() {
                mToolbar.setVisibility(View.VISIBLE);
            }
        });

        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are summed, so scrolling 500 px down and then 200 px up leaves 300, which
                // still gets the start styling.
                offsetY = offsetY + dy;

                setBackColor();
                // Completes a tab-reselect refresh once smoothScrollToPosition(0) has brought the
                // sum back to 0.
                if (doubleTabToRefresh && offsetY == 0) {
                    doRefreshOnDoubleTap();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On every idle, the cart returns if it was hidden, and the guide is shown
                // whenever the list rests at 800 px or more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    if (hide) {
                        restore.start();
                    }

                    if (offsetY >= GUIDE_OFFSET) {
                        initGuideView();
                    }
                } else {
                    // Dragging or settling slides the cart out unless it is already out or moving
                    // out.
                    scrolling = true;
                    if (!hide && !start.isRunning()) {
                        start.start();
                    }
                }
            }
        });
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        // Starts with the white end colour; the first scroll event replaces it through
        // setBackColor.
        setSearchBoxBackground(mSearchBoxBgEndColor);

        // An empty listener still makes the title clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Without an activity or a bottom bar, the reselect shortcut is not installed.
        if (getActivity() == null) {
            return;
        }
        BaseTabActivity mActivity = (BaseTabActivity) getActivity();
        BottomBar bottomBar = mActivity.getBottomBar();
        if (bottomBar == null) {
            return;
        }
        bottomBar.setOnTabReselectListener(new BottomBar.OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                // Only reselecting the tab with id 2 scrolls up and refreshes.
                if (tabId == 2) {
                    scrollToTopAndRefresh();
                }
            }
        });
    }

    /**
     * Draws the search box as a rounded shape with a 15 dp radius in the given colour; this runs
     * on every scroll event through setBackColor.
     */
    void setSearchBoxBackground(int fillColor) {
        int radius = DensityUtils.dpToPixel(getContext(), 15);
        Drawable drawable = DrawableUtils.makeRoundDrawable(fillColor, radius, AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(mSearchInputBox, drawable);
    }

    /**
     * Two-state switch rather than a gradient: at 300 px or less the toolbar uses its drawable and
     * the start colours and hides the status bar holder; above that it uses solid white, the end
     * colours and the holder.
     */
    private void setBackColor() {
        if (offsetY <= SCROLL_SLOP) {
            mToolbar.setBackgroundResource(R.drawable.bg_search_box);
            ViewUtils.setColorFilter(mSearchMsg, mMsgTintStartColor);
            mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
            setSearchBoxBackground(mSearchInputTintStartColor);
            showStatusBarHolder(false);
        } else {
            mToolbar.setBackgroundColor(mSearchBoxBgEndColor);
            ViewUtils.setColorFilter(mSearchMsg, mMsgTintEndColor);
            mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
            setSearchBoxBackground(mSearchInputTintEndColor);
            showStatusBarHolder(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.getData();

        getUserQianDaoAndHasMessage();
    }


    @BindView(R.id.sign_off_iv)
    ImageView qianDaoImage;

    @OnClick(R.id.sign_off_iv)
    public void signClick() {
        NavigationUtil.toSign(getContext());
    }

    @OnClick(R.id.search_msg)
    public void messageClick() {
        // 未登录跳转到登录页
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 1);
        } else {
            NavigationUtil.toMessageMain(getActivity());
        }
    }

    @OnClick(R.id.search_input_box)
    public void searchClick() {  // local life search
        NavigationUtil.toSearchHome(getContext(), null);
    }

    @Override
    public void showContent(LocalLifeModel model) {
        // Only network results end the refresh and re-enable pulling in both directions; other
        // results only fill the adapter.
        if (model.isFromNetwork()) {
            super.showContentOrEmptyView();
            mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            showWhenError(); // finish refresh
        }
        mAdapter.setLocalLifeModel(model);

        showPopupAdOrNot(model.getPopupAd());

        // Records when a reselect refresh delivered content, for the 400 ms window in
        // scrollToTopAndRefresh.
        if (doubleTabToRefresh) { // double tab refresh
            doubleTabToRefresh = false;
            dataGotTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows the popup ads only when List.hashCode differs from the stored value, then stores the
     * new hash, so a list with an equal hash is not shown again on later loads.
     */
    private void showPopupAdOrNot(List<PopupAdBean> popupAds) {
        if (ListUtils.isEmpty(popupAds)) { // no ads
            return;
        }

        int hashcode = SharedPreferenceManager.instance().getLastAdItemHashCode();
        int currentHashCode = popupAds.hashCode();
        if (hashcode != currentHashCode) { // show ad
            DialogUtil.showLocalLifePopupAdDialog(getContext(), popupAds);
            SharedPreferenceManager.instance().setLastAdItemHashCode(currentHashCode);
        }
    }

    @Override
    public void showNextPageHotRecommend(List<ProductInfo> data) {
        // A null or empty page means there are no more items, and the user is told so.
        if (data != null && data.size() > 0) {
            if (mAdapter != null) {
                mAdapter.addHotRecommendData(data);
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    @Override
    public void showWhenError() {
        // Stops the refresh indicator and shows the title again; showContent also calls this to
        // end a network refresh.
        mPullToRefreshRecyclerView.onRefreshComplete();
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHasMessageOrNot(int number, int tipsNum) {
        BadgeViewUtil.setBadgeNumber(msgTips, msgTipsNum, number, tipsNum);
    }

    @Override
    public void showHasQianDaoOrNot(boolean isHasQianDao) {
        qianDaoImage.setImageResource(isHasQianDao ? R.drawable.ic_sign_on : R.drawable.ic_sign_off);
    }

    @Override
    public void showShoppingCartNum(int num) {
        // The cart box stays visible for zero items; only the number badge is hidden.
        cartBox.setVisibility(View.VISIBLE);
        if (num > 0) {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setNumber(num);
        } else {
            cartNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses ad auto-scroll while hidden and resumes it when shown again.
        mPresenter.autoScrollForAd(mRecyclerView, hidden); // 广告自动滚动
        if (!hidden) {
            getUserQianDaoAndHasMessage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.autoScrollForAd(mRecyclerView, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the fragment is visible, so a hidden tab stays paused.
        if (isVisible()) {
            mPresenter.autoScrollForAd(mRecyclerView, false);
            getUserQianDaoAndHasMessage();
        }
    }

    private void getUserQianDaoAndHasMessage() {
        // When logged out, the badges, sign image and cart are reset here without asking the
        // presenter; when logged in, the presenter is asked to fetch them.
        if (!LoginManager.checkLoginState()) {
            msgTips.setVisibility(View.GONE);
            msgTipsNum.setVisibility(View.GONE);
            qianDaoImage.setImageResource(R.drawable.ic_sign_off);
            cartBox.setVisibility(View.GONE);
        } else {
            mPresenter.getQianDaoAndHasMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click support from the old RecyclerView before its views are dropped.
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Positions 0 to 9 are ignored; from 10 on the item is treated as a hot recommend entry
        // and its goods id is opened in product detail.
        if (position < 10) {
            return;
        }
        // hot recommend item click
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", mAdapter.getHotRecommendGoodId(position));
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Ignored while the refresh header is visible unless data arrived within the last 400 ms; at
     * the top it refreshes at once, otherwise it scrolls up smoothly and leaves the refresh to
     * onScrolled when offsetY reaches 0.
     */
    public void scrollToTopAndRefresh() {
        if (mPullToRefreshRecyclerView == null) {
            return;
        }
        if (mPullToRefreshRecyclerView.isHeadViewVisible() &&
                (System.currentTimeMillis() - dataGotTime) > 400) {
            return;
        }
        if (offsetY == 0) {
            doRefreshOnDoubleTap();
        } else {
            doubleTabToRefresh = true;
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void doRefreshOnDoubleTap() {
        mToolbar.setVisibility(View.GONE);
        // Only pull-from-start is allowed until a network showContent sets the mode back to BOTH.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setRefreshing(true);
    }
}
