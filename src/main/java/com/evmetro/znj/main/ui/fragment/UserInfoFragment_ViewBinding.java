/*
 * Connects a UserInfoFragment to the views of an already inflated layout. The constructor looks up
 * each required view under the given source view and stores it in a field of the fragment. Where a
 * view needs a click handler, it attaches a listener that calls one fragment method, and it keeps
 * that view in one of this class's own fields. unbind() reverses this work: it clears the
 * fragment's fields, removes every listener it attached and drops the stored references. The
 * expected order is one construction followed by exactly one unbind(), because a second unbind()
 * throws.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;

/**
 * Implements Unbinder so whatever holds this object can release the bindings later through
 * unbind() without knowing about the fragment's fields.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind() runs; unbind() sets it to null and uses that null as
     * its "already cleared" check.
     */
    private UserInfoFragment target;

    /**
     * This field and the view fields below it keep only the views that were given a click
     * listener, so unbind() can remove those listeners later; views that are only stored in
     * fragment fields are not kept here.
     */
    private View view2131298693;
    private View view2131298715;
    private View view2131298702;
    private View view2131298685;
    private View view2131298714;
    private View view2131298699;
    private View view2131298721;
    private View view2131298722;
    private View view2131298694;
    private View view2131298734;
    private View view2131298707;
    private View view2131298682;
    private View view2131298730;
    private View view2131298704;
    private View view2131298724;
    private View view2131298728;
    private View view2131298737;
    private View view2131298696;
    private View view2131298687;
    private View view2131298692;
    private View view2131298713;
    private View view2131298718;
    private View view2131298726;

    /**
     * Must run on the main thread. Each required lookup throws if the id is missing under source,
     * and each cast throws if the view has the wrong type. A failure partway through leaves the
     * fragment fields assigned before it set and the later ones unset.
     */
    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        // Scratch local reused for every view that needs both a lookup and a listener, so the same
        // instance can go to the fragment field, the tracking field and setOnClickListener.
        View view;
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scroll, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
        target.mTop = Utils.findRequiredView(source, R.id.user_info_top, "field 'mTop'");
        target.mHeader = Utils.findRequiredView(source, R.id.user_info_header, "field 'mHeader'");
        // The description string covers both the field and the method, so an error for a missing
        // view names every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.user_info_center, "field 'mUserCenter' and method 'toUserMainPage'");
        target.mUserCenter = view;
        view2131298693 = view;
        // Butterknife's debouncing listener handles one click and then ignores clicks on all
        // debouncing listeners until the main thread re-enables them. Two quick taps on different
        // items therefore trigger only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target parameter rather than this.target, so it
                // keeps calling this fragment even after unbind() nulls the field, as long as the
                // listener stays attached.
                target.toUserMainPage();
            }
        });
        // The view is looked up as a plain View for the listener and then checked against
        // ImageView by castView. A view with the wrong type throws, naming mQRCodeScan in the
        // message.
        view = Utils.findRequiredView(source, R.id.user_info_qrcode_scan, "field 'mQRCodeScan' and method 'toQrCode'");
        target.mQRCodeScan = Utils.castView(view, R.id.user_info_qrcode_scan, "field 'mQRCodeScan'", ImageView.class);
        view2131298715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toQrCode();
            }
        });
        // mShoppingCart is bound to the cart count view and gets no listener here; cart clicks go
        // through user_info_shopping_cart, which is bound further down.
        target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.user_info_shopping_cart_count, "field 'mShoppingCart'", ImageView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.user_info_msg, "field 'mMsg'", ImageView.class);
        target.mTopDivider = Utils.findRequiredView(source, R.id.user_info_top_divider, "field 'mTopDivider'");
        // Tapping the not-logged-in text calls login(); the fragment decides whether this view or
        // mHasLoginBox is visible.
        view = Utils.findRequiredView(source, R.id.user_info_has_not_login, "field 'mHasNotLoginTV' and method 'login'");
        target.mHasNotLoginTV = Utils.castView(view, R.id.user_info_has_not_login, "field 'mHasNotLoginTV'", TextView.class);
        view2131298702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.mHasLoginBox = Utils.findRequiredView(source, R.id.user_info_has_login_box, "field 'mHasLoginBox'");
        // The avatar is one of four views whose clicks all call toUserMainPage(); the others are
        // user_info_center, the nickname and user_info_right.
        view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mAvatar' and method 'toUserMainPage'");
        target.mAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mAvatar'", SimpleDraweeView.class);
        view2131298685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mNickName' and method 'toUserMainPage'");
        target.mNickName = Utils.castView(view, R.id.user_info_nickname, "field 'mNickName'", TextView.class);
        view2131298714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        // The lookups from here to mQueryAllOrders bind fields only and attach no listeners, so
        // unbind() has nothing to detach for them.
        target.mAuth = Utils.findRequiredViewAsType(source, R.id.user_info_auth, "field 'mAuth'", AwesomeTextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'mLevel'", AwesomeTextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.user_info_balance_text, "field 'mBalance'", TextView.class);
        target.mCartNum = Utils.findRequiredViewAsType(source, R.id.user_info_cart_num, "field 'mCartNum'", BadgeView.class);
        target.mMessageNumTips = Utils.findRequiredViewAsType(source, R.id.user_info_message_num_tips, "field 'mMessageNumTips'", BadgeView.class);
        target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.user_info_message_num, "field 'mMessageNum'", BadgeView.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mCard'", ImageTextView.class);
        target.mCardNum = Utils.findRequiredViewAsType(source, R.id.user_info_card_num, "field 'mCardNum'", TextView.class);
        target.mCouponTips = Utils.findRequiredViewAsType(source, R.id.user_info_coupon_tips, "field 'mCouponTips'", AwesomeTextView.class);
        target.mRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.user_info_red_packets_tips, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
        target.mTopicTips = Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips, "field 'mTopicTips'", BadgeView.class);
        target.mMedalTips = Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips, "field 'mMedalTips'", BadgeView.class);
        target.foodStamp = Utils.findRequiredViewAsType(source, R.id.user_info_food_stamp, "field 'foodStamp'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
        target.mSettingsView = Utils.findRequiredView(source, R.id.user_info_settings_text, "field 'mSettingsView'");
        target.mDelivery = Utils.findRequiredViewAsType(source, R.id.user_info_waiting_delivery, "field 'mDelivery'", ImageTextView.class);
        target.mReceiveGoods = Utils.findRequiredViewAsType(source, R.id.user_info_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
        // The evaluation entry is both stored in mEvaluation and made clickable, forwarding to
        // toCommentCenter().
        view = Utils.findRequiredView(source, R.id.user_info_evaluation, "field 'mEvaluation' and method 'toCommentCenter'");
        target.mEvaluation = Utils.castView(view, R.id.user_info_evaluation, "field 'mEvaluation'", ImageTextView.class);
        view2131298699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCommentCenter();
            }
        });
        // The refund view is stored as mRefund, yet its click calls onClickAfterSales(), not a
        // method named after refunds.
        view = Utils.findRequiredView(source, R.id.user_info_refund, "field 'mRefund' and method 'onClickAfterSales'");
        target.mRefund = Utils.castView(view, R.id.user_info_refund, "field 'mRefund'", ImageTextView.class);
        view2131298721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAfterSales();
            }
        });
        // mQueryAllOrders gets no listener here, so any click behaviour for it must be set up by
        // the fragment itself.
        target.mQueryAllOrders = Utils.findRequiredViewAsType(source, R.id.user_info_query_all_order, "field 'mQueryAllOrders'", ImageTextView.class);
        // From here on, views are bound only to methods. No fragment field receives them, so the
        // tracking fields in this class are their only reference for unbind().
        view = Utils.findRequiredView(source, R.id.user_info_right, "method 'toUserMainPage'");
        view2131298722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserMainPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_collection, "method 'toMyCollection'");
        view2131298694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyCollection();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_topic, "method 'toMyTopic'");
        view2131298734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTopic();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_medal, "method 'toMyMedal'");
        view2131298707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyMedal();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_auction, "method 'toMyAuction'");
        view2131298682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyAuction();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tag, "method 'toMyTags'");
        view2131298730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTags();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_invite, "method 'toInvite'");
        view2131298704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toInvite();
            }
        });
        // The settings row id is user_info_settings, while mSettingsView above is bound to
        // user_info_settings_text, a different view.
        view = Utils.findRequiredView(source, R.id.user_info_settings, "method 'toSettings'");
        view2131298724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_shopping_cart, "method 'toShoppingCart'");
        view2131298728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShoppingCart();
            }
        });
        // The click target is the vouchers container, not a single text or icon, so taps anywhere
        // in that group call toVouchersList().
        view = Utils.findRequiredView(source, R.id.user_info_vouchers_container, "method 'toVouchersList'");
        view2131298737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVouchersList();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_coupon, "method 'toCouponsList'");
        view2131298696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCouponsList();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_balance, "method 'toBalance'");
        view2131298687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBalance();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_catfood, "method 'toCatFoods'");
        view2131298692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCatFoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_msg_box, "method 'toMessageMain'");
        view2131298713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMessageMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_red_packets, "method 'toRedEnvelope'");
        view2131298718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRedEnvelope();
            }
        });
        // This is the last binding; any new clickable view needs a matching tracking field, a
        // lookup here and a detach step in unbind().
        view = Utils.findRequiredView(source, R.id.user_info_share, "method 'shareNaiNanjing'");
        view2131298726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareNaiNanjing();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local before clearing it, so the steps below still reach the
        // fragment while this object already reports itself as cleared.
        UserInfoFragment target = this.target;
        // A second call, or a call after the field was cleared, fails fast here instead of
        // throwing a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field the constructor assigned. Stale view references then cannot
        // outlive the layout, and any fragment code that touches them after unbind() sees null.
        target.mNestedScrollView = null;
        target.mTop = null;
        target.mHeader = null;
        target.mUserCenter = null;
        target.mQRCodeScan = null;
        target.mShoppingCart = null;
        target.mMsg = null;
        target.mTopDivider = null;
        target.mHasNotLoginTV = null;
        target.mHasLoginBox = null;
        target.mAvatar = null;
        target.mNickName = null;
        target.mAuth = null;
        target.mLevel = null;
        target.mBalance = null;
        target.mCartNum = null;
        target.mMessageNumTips = null;
        target.mMessageNum = null;
        target.mCard = null;
        target.mCardNum = null;
        target.mCouponTips = null;
        target.mRedEnvelopeTips = null;
        target.mTopicTips = null;
        target.mMedalTips = null;
        target.foodStamp = null;
        target.adView = null;
        target.mSettingsView = null;
        target.mDelivery = null;
        target.mReceiveGoods = null;
        target.mEvaluation = null;
        target.mRefund = null;
        target.mQueryAllOrders = null;

        // Each listener holds the fragment through its captured target. Removing the listener
        // drops that link from the view to the fragment, and nulling the field drops this object's
        // reference to the view.
        view2131298693.setOnClickListener(null);
        view2131298693 = null;
        view2131298715.setOnClickListener(null);
        view2131298715 = null;
        view2131298702.setOnClickListener(null);
        view2131298702 = null;
        view2131298685.setOnClickListener(null);
        view2131298685 = null;
        view2131298714.setOnClickListener(null);
        view2131298714 = null;
        view2131298699.setOnClickListener(null);
        view2131298699 = null;
        view2131298721.setOnClickListener(null);
        view2131298721 = null;
        // This view and the rest below had no fragment field; these tracking fields were the only
        // references the binder held to them.
        view2131298722.setOnClickListener(null);
        view2131298722 = null;
        view2131298694.setOnClickListener(null);
        view2131298694 = null;
        view2131298734.setOnClickListener(null);
        view2131298734 = null;
        view2131298707.setOnClickListener(null);
        view2131298707 = null;
        view2131298682.setOnClickListener(null);
        view2131298682 = null;
        view2131298730.setOnClickListener(null);
        view2131298730 = null;
        view2131298704.setOnClickListener(null);
        view2131298704 = null;
        view2131298724.setOnClickListener(null);
        view2131298724 = null;
        view2131298728.setOnClickListener(null);
        view2131298728 = null;
        view2131298737.setOnClickListener(null);
        view2131298737 = null;
        view2131298696.setOnClickListener(null);
        view2131298696 = null;
        view2131298687.setOnClickListener(null);
        view2131298687 = null;
        view2131298692.setOnClickListener(null);
        view2131298692 = null;
        view2131298713.setOnClickListener(null);
        view2131298713 = null;
        view2131298718.setOnClickListener(null);
        view2131298718 = null;
        // Every listener attached in the constructor is removed by this point, so the views and
        // this object no longer hold references to the fragment.
        view2131298726.setOnClickListener(null);
        view2131298726 = null;
    }
}
