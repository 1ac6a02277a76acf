/*
 * Drives the "mine" tab, which shows a profile header and counters for the cart, messages, orders,
 * vouchers, coupons, red envelopes and medals, and switches between a logged-in layout and a
 * logged-out one. onViewCreated wires the scroll and click listeners, grows the top bar for the
 * status bar, creates the presenter, loads the cached user, and queues the guide dialogs. Fresh
 * data is fetched on onResume and when the fragment is shown again; UserInfoPresenter answers
 * through showUserInfoStatus, and setLogoutState resets every counter. mShouldRefreshData is
 * shared by the lifecycle callbacks so that a completed initial load skips a duplicate fetch.
 * Nearly every click first passes through doLoginIfNot, which redirects logged-out users to the
 * login screen.
 */
package com.evmetro.znj.main.ui.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.model.UserInfoModel;
import com.evmetro.znj.main.presenter.UserInfoPresenter;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * mine
 * 我的
 */

public class UserInfoFragment extends BaseFragment<UserInfoContract.Presenter>
        implements UserInfoContract.View {
    /**
     * Scroll offset at which the top bar switches fully to its scrolled look; below it the
     * background is interpolated by the fraction scrollY / SCROLL_SLOP.
     */
    private static final int SCROLL_SLOP = 150;
    @BindView(R.id.user_info_shopping_cart_count)
    ImageView mShoppingCart;
    @BindView(R.id.user_info_header)
    View mHeader;
    @BindView(R.id.user_info_top_divider)
    View mTopDivider;
    @BindView(R.id.user_info_scroll)
    GetScrollerVelocityNestedScrollView mNestedScrollView;
    @BindView(R.id.user_info_top)
    View mTop;
    @BindView(R.id.user_info_qrcode_scan)
    ImageView mQRCodeScan;
    @BindView(R.id.user_info_has_not_login)
    TextView mHasNotLoginTV;
    @BindView(R.id.user_info_has_login_box)
    View mHasLoginBox;
    @BindView(R.id.user_info_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.user_info_msg)
    ImageView mMsg;
    @BindView(R.id.user_info_nickname)
    TextView mNickName;
    @BindView(R.id.user_info_auth)
    AwesomeTextView mAuth;
    @BindView(R.id.user_info_level)
    AwesomeTextView mLevel;
    @BindView(R.id.user_info_balance_text)
    TextView mBalance;
    @BindView(R.id.user_info_settings_text)
    View mSettingsView;
    @BindView(R.id.user_info_cart_num)
    BadgeView mCartNum;
    @BindView(R.id.user_info_message_num_tips)
    BadgeView mMessageNumTips;
    @BindView(R.id.user_info_message_num)
    BadgeView mMessageNum;
    @BindView(R.id.user_info_topic_tips)
    BadgeView mTopicTips;
    @BindView(R.id.user_info_red_packets_tips)
    AwesomeTextView mRedEnvelopeTips;
    @BindView(R.id.user_info_coupon_tips)
    AwesomeTextView mCouponTips;
    @BindView(R.id.user_info_card)
    ImageTextView mCard;
    @BindView(R.id.user_info_card_num)
    TextView mCardNum;
    @BindView(R.id.user_info_waiting_delivery)
    ImageTextView mDelivery;
    @BindView(R.id.user_info_receive_goods)
    ImageTextView mReceiveGoods;
    @BindView(R.id.user_info_evaluation)
    ImageTextView mEvaluation;
    @BindView(R.id.user_info_query_all_order)
    ImageTextView mQueryAllOrders;
    @BindView(R.id.user_info_refund)
    ImageTextView mRefund;
    @BindView(R.id.user_info_food_stamp)
    TextView foodStamp;
    @BindView(R.id.user_info_center)
    View mUserCenter;
    @BindView(R.id.user_info_medal_tips)
    BadgeView mMedalTips;
    @BindView(R.id.common_ad_view_layout)
    CommonAdView adView;
    /**
     * Index order matters: bindClickListener passes each index to NavigationUtil.toOrderList, so
     * all orders is 0, awaiting delivery is 1 and awaiting receipt is 2.
     */
    ImageTextView[] mOrderButtonArray;

    /**
     * Created in initData and released in onDestroy; refreshData checks it for null because a
     * refresh can run before initData has set it.
     */
    private UserInfoPresenter mPresenter;

    //是否需要刷新数据
    private boolean mShouldRefreshData = true;

    public static BaseFragment newInstance() {
        return new UserInfoFragment();
    }

    /**
     * initView and initToolbar must run before initGuideView, because the guides anchor to views
     * whose listeners and sizes these calls set up.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initToolbar();
        initData();
        initGuideView();
    }

    /**
     * 弹出我的页面引导
     */
    private void initGuideView() {
        // Guides are queued only while the fragment is shown, so a hidden tab does not pop
        // dialogs.
        if (!isVisible()) {
            return;
        }

        // Posting defers the dialog until after onViewCreated returns, so the anchor views
        // mQRCodeScan and mUserCenter are attached when the dialog reads them.
        mTop.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showUserInfoGuideTop(getContext(), mQRCodeScan, mUserCenter, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Scrolling to the bottom after the top guide closes makes the scroll
                        // listener in initView see hasReachedToBottom and show the bottom guide,
                        // so the two guides run in sequence.
                        mNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mNestedScrollView.scrollToBottom();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * On KITKAT and later, adds the status bar height to the top bar and header heights and to the
     * center block's top margin, so content sits below the status bar. The casts require these
     * views' parents to be a FrameLayout, a LinearLayout and a RelativeLayout; any other parent
     * throws ClassCastException. Because += is used, the adjustment must run only once per view.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = BarUtils.getStatusBarHeight(mTop.getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTop.getLayoutParams();
            layoutParams.height += statusBarHeight;
            mTop.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
            params.height += statusBarHeight;
            mHeader.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParamsCenter = (RelativeLayout.LayoutParams) mUserCenter.getLayoutParams();
            layoutParamsCenter.topMargin += statusBarHeight;
            mUserCenter.setLayoutParams(layoutParamsCenter);
        }
    }

    /**
     * Show and hide transactions do not trigger onResume, so showing the tab again refetches the
     * data here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the fetch when the fragment is hidden or when initData's load has already finished
        // and cleared mShouldRefreshData.
        if (isVisible() && mShouldRefreshData) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the data as stale so the next resume fetches it again, no matter what initData
        // did.
        mShouldRefreshData = true;
    }

    /**
     * Masks the balance at once, before the network result arrives, so a hidden balance never
     * shows a stale value. Logged-out users get setLogoutState instead of a fetch. The ad request
     * is sent in both cases.
     */
    private void refreshData() {
        if (LoginManager.checkLoginState()) {
            if (SharedPreferenceManager.instance().shouldHideBalance()) {
                mBalance.setText("*****");
            }
            if (mPresenter != null) {
                mPresenter.getMineData(true);
            }
        } else {
            setLogoutState();
        }
        adView.sendAdRequest(AdEnum.MY.getModule(), AdEnum.MY.getCode(), null);
    }

    /**
     * Returns every counter to zero and every badge to hidden, scrolls back to the top and swaps
     * in the not-logged-in prompt. The topic and medal tips use INVISIBLE rather than GONE, so
     * they keep their space.
     */
    private void setLogoutState() {
        mNestedScrollView.scrollTo(0, 0);

        mAvatar.setImageResource(R.drawable.icon_default_user);
        mCartNum.setVisibility(View.GONE);
        mMessageNumTips.setVisibility(View.GONE);
        mMessageNum.setVisibility(View.GONE);
        mBalance.setText("0.00");

        mCard.showBadge(false);
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, 0));
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, 0));

        mDelivery.showBadge(false);
        mDelivery.setNumber(0);
        mReceiveGoods.showBadge(false);
        mReceiveGoods.setNumber(0);
        mEvaluation.showBadge(false);
        mEvaluation.setNumber(0);
        mCouponTips.setVisibility(View.GONE);
        mCouponTips.setText(Util.getString(R.string.mine_some_coupons, 0));
        mRedEnvelopeTips.setVisibility(View.GONE);
        mRedEnvelopeTips.setText(Util.getString(R.string.fee, 0));
        mTopicTips.setVisibility(View.INVISIBLE);
        mMedalTips.setVisibility(View.INVISIBLE);

        mHasNotLoginTV.setVisibility(View.VISIBLE);
        mHasLoginBox.setVisibility(View.GONE);
    }

    /**
     * The presenter is created before the login check because refreshData and showUserInfoStatus
     * use it even for users who log in later.
     */
    private void initData() {
        mPresenter = new UserInfoPresenter(this);
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo()
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo info) throws Exception {
                            // Returns early when the bound views are no longer set, so a late
                            // result does not write into views that are gone.
                            if (mHasNotLoginTV == null) {
                                return;
                            }
                            mHasNotLoginTV.setVisibility(View.GONE);
                            mHasLoginBox.setVisibility(View.VISIBLE);
                            mAvatar.setImageURI(info.getHeadImg());
                            mNickName.setText(info.getNickName());
                            String authenticationName = info.getAuthenticationName();
                            // This quick fill checks only the authentication name, while
                            // showUserInfoStatus also requires an identity id before it shows the
                            // authorised label.
                            if (!TextUtils.isEmpty(authenticationName)) {
                                mAuth.setText(Util.getString(R.string.mine_authority));
                                mAuth.setDefaultColor(R.color.authorited);
                            } else {
                                mAuth.setText(Util.getString(R.string.mine_none_authority));
                                mAuth.setDefaultColor(R.color.bg_color_cccccc_white);
                            }
                            int medalLevel = info.getMedalLevel();
                            mLevel.setText(Util.getString(R.string.product_detail_user_level, medalLevel));
                            // Starts the full fetch right after the cached user is shown, then
                            // clears the flag so the first onResume does not fetch again.
                            mPresenter.getMineData(true);
                            mShouldRefreshData = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the header stays in its layout default state; the next
                            // resume or show still calls refreshData.
                            throwable.printStackTrace();
                        }
                    });
        }
        adView.isVisibleMargin(true, Util.getDimensionPixelSize(R.dimen.dp_10), 0);
    }

    /**
     * On each scroll event the top bar either snaps to its scrolled style or fades its background
     * with the scroll fraction. For example, scrollY 75 gives offset 75 / 150 = 0.5, which is
     * passed to Util.getAnimatedColor; scrollY 150 or more takes the first branch.
     */
    private void initView() {
        mNestedScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= SCROLL_SLOP) {
                    mTop.setBackgroundColor(0xFFF9F9F9);
                    mQRCodeScan.setImageResource(R.drawable.ic_qrcode_scan_black);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart_black);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg_black);
                    mTopDivider.setVisibility(View.VISIBLE);
                    showStatusBarHolder(true);
                } else {
                    float offset = Math.min(SCROLL_SLOP, scrollY) * 1f / SCROLL_SLOP;
                    mTop.setBackgroundColor(Util.getAnimatedColor(0, 0xE8F9F9F9, offset));
                    mQRCodeScan.setImageResource(R.drawable.ic_qrcode_scan);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg);
                    mTopDivider.setVisibility(View.GONE);
                    showStatusBarHolder(false);
                }

                // Checked on every scroll event, so the bottom guide request repeats each time the
                // user scrolls while at the bottom; DialogUtil decides what a repeat does.
                if (mNestedScrollView.hasReachedToBottom()) {
                    DialogUtil.showUserInfoGuideBottom(getContext(), mSettingsView);
                }
            }
        });

        mOrderButtonArray = new ImageTextView[]{mQueryAllOrders, mDelivery, mReceiveGoods};
        bindClickListener();
    }

    /**
     * The index is copied into a final local so each anonymous listener keeps its own value. These
     * order buttons skip the login check that the other handlers perform.
     */
    private void bindClickListener() {
        for (int i = 0; i < mOrderButtonArray.length; i++) {
            final int position = i;
            mOrderButtonArray[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toOrderList(getContext(), position);
                }
            });
        }
    }

    /**
     * Each handler that needs an account follows the same pattern: doLoginIfNot either opens the
     * login screen and returns false, or returns true and navigation goes on.
     */
    @OnClick(R.id.user_info_refund)
    public void onClickAfterSales() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAfterSale(getContext());
    }

    /**
     * The scanner opens only after both CAMERA and VIBRATE are granted; a denial shows a toast
     * built from the denied permission list.
     */
    @OnClick(R.id.user_info_qrcode_scan)
    public void toQrCode() {
        if (!doLoginIfNot()) {
            return;
        }
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.VIBRATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        NavigationUtil.toScan(getContext());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                    }
                });
    }

    /**
     * Avatar, nickname, level and authentication label all open the same profile page.
     */
    @OnClick({R.id.user_info_avatar, R.id.user_info_nickname, R.id.user_info_level, R.id.user_info_auth})
    void toUserMainPage() {
        checkAndIntoUserMainPage();
    }

    /**
     * Opens the current user's own main page by passing LoginManager.getUid() under the key
     * "key_user_id".
     */
    private void checkAndIntoUserMainPage() {
        if (!doLoginIfNot()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", LoginManager.getUid());
        NavigationUtil.toUserMainPage(getActivity(), bundle);
    }

    @OnClick(R.id.user_info_colection)
    void toMyCollection() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyCollection(getActivity());
    }

    @OnClick(R.id.user_info_comment)
    void toCommentCenter() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCommentCenter(getActivity());
    }

    @OnClick(R.id.user_info_topic)
    void toMyTopic() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyTopic(getActivity());
    }

    @OnClick(R.id.user_info_txt_collect)
    void toMyMedal() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyMedal(getActivity());
    }


    @OnClick(R.id.user_info_auction)
    void toMyAuction() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAuctionOffered(getActivity(), null);
    }

    @OnClick(R.id.user_info_my_tag)
    void toMyTags() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toTagsActivity(getActivity());
    }

    /**
     * Invite and settings open without a login check.
     */
    @OnClick(R.id.user_info_share)
    void toInvite() {
        NavigationUtil.toInviteMain(getActivity());
    }

    @OnClick(R.id.user_info_settings)
    void toSettings() {
        NavigationUtil.toSettings(getActivity());
    }

    @OnClick(R.id.user_info_shopping_cart_count)
    void toShoppingCart() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toShoppingCart(getActivity());
    }

    @OnClick(R.id.user_info_card)
    void toVouchersList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllVouchers(getActivity());
    }

    @OnClick(R.id.user_info_coupon)
    void toCouponsList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllCouponsActivity(getActivity());
    }

    @OnClick(R.id.user_info_balance)
    void toBalance() {
        if (!doLoginIfNot()) {
            return;
        }

        // Unlike the other handlers, this one passes the fragment itself, not its activity, to the
        // navigation helper.
        NavigationUtil.toBalance(this);
    }

    @OnClick(R.id.user_info_food)
    void toCatFoods() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCatFood(getActivity());
    }

    @OnClick(R.id.user_info_msg)
    void toMessageMain() {
        if (!doLoginIfNot()) {
            return;
        }

        NavigationUtil.toMessageMain(getActivity());
    }

    @OnClick(R.id.user_info_red_packets)
    void toRedEnvelope() {
        if (!doLoginIfNot()) {
            return;
        }

        NavigationUtil.toAllRedEnvelope(getActivity());
    }

    /**
     * The return value is ignored here, because opening the login screen is the whole point of
     * this click.
     */
    @OnClick(R.id.user_info_has_not_login)
    void login() {
        doLoginIfNot();
    }

    /**
     * The share URL is built once and used by both callbacks. Chat sharing sends a title and
     * content, while the timeline share sends only the content text.
     */
    @OnClick(R.id.user_info_share_tv)
    void shareNaiNanjing() {
        final String shareUrl = ShareUtil.getShareUrl(ShareEnum.SHARE_ZNJ, null);
        DialogUtil.showShareDialog(getContext(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(shareUrl,
                        Util.getString(R.string.znj_share_title),
                        Util.getString(R.string.znj_share_content),
                        R.drawable.logo);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl,
                        Util.getString(R.string.znj_share_content),
                        R.drawable.logo);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * mProgressUtil comes from BaseFragment and may not exist yet, so loading is shown only when
     * it is set.
     */
    @Override
    public void showLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    /**
     * Login is checked again because the result may arrive after the user logged out; in that case
     * the logout state wins. Every sub-bean of model (message, balance, foodstamp, order
     * statistics, coupons, red envelope, medal) must be non-null, because each is dereferenced
     * directly.
     */
    @Override
    public void showUserInfoStatus(UserInfoModel model) {
        if (!LoginManager.checkLoginState()) {
            setLogoutState();
            return;
        }

        UserInfo userInfo = model.getUserInfo();

        mHasNotLoginTV.setVisibility(View.GONE);
        mHasLoginBox.setVisibility(View.VISIBLE);
        mAvatar.setImageURI(userInfo.getHeadImg());
        mNickName.setText(userInfo.getNickName());
        // The authorised label needs both an authentication name and an identity id. Only then is
        // real-name authorisation written to shared preferences.
        if (!TextUtils.isEmpty(userInfo.getAuthenticationName()) && !TextUtils.isEmpty(userInfo.getIdentityId())) {
            mAuth.setText(Util.getString(R.string.mine_authority));
            mAuth.setDefaultColor(R.color.authorited);
            SharedPreferenceManager.instance().setRealNameAuthorityState();
        } else {
            mAuth.setText(Util.getString(R.string.mine_none_authority));
            mAuth.setDefaultColor(R.color.bg_color_cccccc_white);
        }
        mLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));

        int cartCount = model.getProductNumInCart();
        // The cart badge is hidden at zero, so for example 3 shows a badge with 3 and 0 removes
        // it.
        mCartNum.setVisibility(cartCount == 0 ? View.GONE : View.VISIBLE);
        mCartNum.setNumber(cartCount);

        int hasNotRead = model.getHasMessageBean().getHasNotRead();
        int notReadNum = model.getHasMessageBean().getNotReadNum();
        BadgeViewUtil.setBadgeNumber(mMessageNumTips, mMessageNum, hasNotRead, notReadNum);

        // The hide-balance preference is checked again at render time, so a response never reveals
        // a balance the user masked.
        if (!SharedPreferenceManager.instance().shouldHideBalance()) {
            String money = Util.getString(R.string.amount_str,
                    Tool.getString(model.getBalanceInfo().getTotalAmount()));
            mBalance.setText(money);
        } else {
            mBalance.setText("*****");
        }

        int count = model.getCardCountBean();
        // The voucher entry never shows a badge; its count appears only as text.
        mCard.showBadge(false);
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, count));
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, model.getFoodstampCountBean().getCatFood()));

        OrderStatisticsNumBean statisticsBean = model.getOrderStatisticsNumBean();
        int waitForShipping = statisticsBean.getWaitForShipping();
        int waitForReceive = statisticsBean.getWaitForReceive();
        int haveComplete = statisticsBean.getHaveComplete();
        // Each order button shows its badge only for a positive count, and the number is always
        // set. For example, waitForShipping 0 hides the delivery badge and stores 0.
        mDelivery.showBadge(waitForShipping > 0);
        mDelivery.setNumber(waitForShipping);
        mReceiveGoods.showBadge(waitForReceive > 0);
        mReceiveGoods.setNumber(waitForReceive);
        mEvaluation.showBadge(haveComplete > 0);
        mEvaluation.setNumber(haveComplete);

        int couponTips = model.getCouponsCount().getCount();
        mCouponTips.setVisibility(couponTips > 0 ? View.VISIBLE : View.GONE);
        mCouponTips.setText(Util.getString(R.string.mine_some_coupons, couponTips));

        double redEnvelope = model.getRedEnvelopeCountBean().getTotal();
        // The red envelope total is a double, so any positive amount, even a fraction, shows the
        // tip; its text is formatted by Tool.getString.
        mRedEnvelopeTips.setVisibility(redEnvelope > 0 ? View.VISIBLE : View.GONE);
        mRedEnvelopeTips.setTxt(Tool.getString(redEnvelope));

        mTopicTips.setVisibility(View.INVISIBLE);

        // Only a value of exactly 1 shows the medal tip; any other value hides it.
        if (model.getMedalListBean().getCanReceive() == 1) {
            // 勋章可领取时显示提示
            mMedalTips.setVisibility(View.VISIBLE);
        } else {
            mMedalTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens the login screen with argument 1
     * and returns false, so callers stop before navigating.
     */
    private boolean doLoginIfNot() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext(), 1);
            return false;
        }
        return true;
    }

    /**
     * Unsubscribes the presenter before the base teardown, so pending requests stop before the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
