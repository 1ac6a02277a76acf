/*
 * Central launcher for the app's screens: most methods build an Intent for one Activity, fill in
 * the extras that screen reads, and start it through a few shared helpers. The generic
 * startActivity overloads attach an optional Bundle and flags, and startActivityForResult adds a
 * request code. Fragment-based methods call the fragment itself, so the result returns to that
 * fragment. Login-gated routes go through startActivityBeforeCheckLogin; when
 * LoginManager.checkLoginState() fails, it hands the same Intent to the private toLogin, which
 * records the target class name and swaps the component for a login screen. Password and gesture
 * routes use toCheckVerifyCode in the same way, recording the target and opening
 * SecurityVerificationActivity. The class holds no fields, so everything a screen receives travels
 * in the Intent.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.auction.AuctionActivity;
import com.evmetro.znj.auction.AuctionOfferListActivity;
import com.evmetro.znj.auction.AuctionPayActivity;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDescActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseProviderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseRuleActivity;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.NetworkTipsActivity;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.AllForumCommentActivity;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.GoodsAllDiscussActivity;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.community.search.ForumSearchActivity;
import com.evmetro.znj.locallife.bianmin.BianminActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupAddEditActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayRecordActivity;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.PlayerActivity;
import com.evmetro.znj.locallife.shake.ShakeMainActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.sign.SignHomeActivity;
import com.evmetro.znj.locallife.sign.SignRewardDetailActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.mine.balance.UserBalanceActivity;
import com.evmetro.znj.mine.business.ui.BusinessActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.DeprecatedCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.UseCouponsActivity;
import com.evmetro.znj.mine.evaluation.CommentCenterActivity;
import com.evmetro.znj.mine.evaluation.CommentDetailActivity;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.invite.ui.InviteMainActivity;
import com.evmetro.znj.mine.invite.ui.InviteRewardDetailActivity;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.ui.CropImageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserInfoActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserNameActivity;
import com.evmetro.znj.mine.mainpage.ui.MottoActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFollowActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.medal.ui.OpenMedalActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.mine.order.commment.list.CommentListActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailQRCodeActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessCouponActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.detail.TradingSuccessActivity;
import com.evmetro.znj.mine.order.detail.WaitingPaymentActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.redenvelope.AllRedEnvelopeActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.mine.refund.RefundActivity;
import com.evmetro.znj.mine.refund.detail.RefundDetailActivity;
import com.evmetro.znj.mine.refund.list.RefundListActivity;
import com.evmetro.znj.mine.refund.protocol.RefundProtocolActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsDetailActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsSuccessActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsUnsendActivity;
import com.evmetro.znj.mine.returngoods.ReturnGoodsActivity;
import com.evmetro.znj.mine.reward.ConvertDetailActivity;
import com.evmetro.znj.mine.reward.ConvertRecordActivity;
import com.evmetro.znj.mine.reward.LpConvertActivity;
import com.evmetro.znj.mine.reward.MyCatFoodActivity;
import com.evmetro.znj.mine.reward.MyFoodStampsActivity;
import com.evmetro.znj.mine.reward.RewardDoActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.scancode.QrResultActivity;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationResultActivity;
import com.evmetro.znj.mine.settings.bank.ui.AddBankCardActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankListActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankTypeActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.copyright.ui.CopyRightActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.lockpattern.ConfirmPatternActivity;
import com.evmetro.znj.mine.settings.lockpattern.GesturePwdStatusActivity;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.AboutUsActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.setting.ui.UserAgreementActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.mine.shielduser.ShieldUserListActivity;
import com.evmetro.znj.mine.tag.ui.TagApplicationActivity;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.mine.topic.ui.TopicActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.hear.AllHearCommentActivity;
import com.evmetro.znj.radio.playvido.PlayVideoActivity;
import com.evmetro.znj.register.RegisterActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.search.ui.SearchResultActivity;
import com.evmetro.znj.search.ui.SearchShopActivity;
import com.evmetro.znj.search.ui.ShopResultActivity;

import java.util.ArrayList;

/**
 * Request codes here are shared by unrelated screens: 1 for address, settings, bank cards, tags
 * and others; 5 for balance, recharge and the edit page; 7 for the gallery, the user page, fans
 * and water accounts. A caller's onActivityResult must therefore know which screen it launched
 * before it reads the result.
 */
public class NavigationUtil {

    public static void toMain(Context context) {
        startActivity(context, MainActivity.class);
    }

    /**
     * The Bundle is copied into the Intent's extras only when it is non-null; startActivity passes
     * flag -1, so no flags are added.
     */
    public static void toMain(Context context, Bundle b) {
        startActivity(context, MainActivity.class, b);
    }

    public static void toProfile(Activity activity, boolean showExitButton) {
    }

    public static void toForgetPassword(Activity activity, String username) {
    }

    public static void toRegisterVerify(Activity activity, String username) {
    }

    /**
     * The GalleryActivity result comes back to the activity with request code 7.
     */
    public static void toSelectPhoto(Activity activity) {
        startActivityForResult(activity, GalleryActivity.class, 7, null);
    }

    public static void toTakePhoto(Activity activity) {
    }

    /**
     * Reopens MainActivity with the boolean INTENT_KEY_EXIT set to true, the same key exitByCrash
     * sends. Unlike exitByCrash, it adds no task flag, so the context should be an Activity.
     */
    public static void exit(Context context) {
    	Bundle b = new Bundle();
        b.putBoolean("INTENT_KEY_EXIT", true);
        toMain(context, b);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from a
     * non-Activity Context, so this variant can run where no Activity is at hand. The flag value
     * is positive, so the flag > 0 check in startActivity lets it through.
     */
    public static void exitByCrash(Context context) {
    	Bundle b = new Bundle();
    	b.putBoolean("INTENT_KEY_EXIT", true);
        startActivity(context, MainActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK, b);
    }
    
    public static void toSign(Context context) {
    	// The Context is cast to Activity because the login branch may start login for a result;
    	// passing any other Context throws ClassCastException. The same holds for every (Activity)
    	// or (BaseActivity) cast below.
    	startActivityBeforeCheckLogin((Activity) context, SignHomeActivity.class, null);
    }
    
    public static void toSignReward(Context context) {
    	startActivity(context, SignRewardDetailActivity.class, null);
    }

    /**
     * 二级分类列表
     */
    public static void toTwoLevel(Context context, Bundle b) {
        startActivity(context, GoodsListActivity.class, b);
    }
    
    public static void toProductDetail(Context context, Bundle b) {
    	startActivity(context, GoodsDetailActivity.class, b);
    }

    public static void toRegister(Context context) {
        startActivity(context, RegisterActivity.class);
    }
    
    public static void toModifyLoginPwd(Activity activity, Bundle b) {
        startActivity(activity, ModifyLoginPasswordActivity.class, b);
    }

    /**
     * Unlike toModifyLoginPwd, this goes through security verification. The Intent targets
     * ModifyLoginPasswordActivity only so that toCheckVerifyCode can read its class name; it is
     * then retargeted, and the caller's extras ride along to SecurityVerificationActivity.
     */
    public static void toModifyLoginPwd2(Context context, Bundle b) {
    	Intent intent = new Intent(context, ModifyLoginPasswordActivity.class);
        if (b != null) {
            intent.putExtras(b);
        }
    	toCheckVerifyCode(context, intent);
    }

    /**
     * When the login check fails, login is opened with request code -1 on an empty Intent. toLogin
     * then finds no component, ignores the lookup failure and stores no target class, so unlike
     * toBalanceRecharge1 the recharge screen is not named to login. When the user is logged in,
     * the recharge result returns with request code 5.
     */
    public static void toBalanceRecharge(Activity activity, Bundle b) {
        if (!LoginManager.checkLoginState()) {
            toLogin(activity, -1);
            return;
        }
        startActivityForResult(activity, BalanceRechargeActivity.class, 5, b);
    }

    /**
     * Goes through startActivityBeforeCheckLogin, so after a failed login check the login screen
     * receives BalanceRechargeActivity's class name and the caller's extras. No result is
     * requested here.
     */
    public static void toBalanceRecharge1(Activity activity, Bundle b) {
        startActivityBeforeCheckLogin(activity, BalanceRechargeActivity.class, b);
    }

    /**
     * 我的退款列表里退款详情（退款详情）
     */
    public static void toRefund(Activity activity, Bundle b) {
        if (!LoginManager.checkLoginState()) {
            toLogin(activity, -1);
            return;
        }
        startActivity(activity, RefundActivity.class, b);
    }

    /**
     * The login-gated variant that keeps RefundActivity as the recorded target when login is
     * required.
     */
    public static void toRefund1(Activity activity, Bundle b) {
        startActivityBeforeCheckLogin(activity, RefundActivity.class, b);
    }

    public static void toRefundProtocol(Context context) {
        startActivity(context, RefundProtocolActivity.class, null);
    }

    /**
     * 退款列表
     */
    public static void toRefundList(Context context, Bundle b) {
        startActivity(context, RefundListActivity.class, b);
    }

    /**
     * 退款详情
     */
    public static void toRefundDetail(Context context, Bundle b) {
        startActivity(context, RefundDetailActivity.class, b);
    }


    /**
     * The address screen's result returns to the activity with request code 1.
     */
    public static void toAddressListActivity(Activity activity, Bundle b) {
        startActivityForResult(activity, AddressManageActivity.class, 1, b);
    }

    public static void toAddAddress(Context context, Bundle b) {
        // Needs a BaseActivity; the result comes back with request code 1, the same code
        // toAddressListActivity uses.
        startActivityForResult((BaseActivity) context, AddressAddOrEditActivity.class, 1, b);
    }

    public static void toModifyLockPattern(Context context) {
        startActivity(context, GesturePwdStatusActivity.class, null);
    }

    public static void toShieldUserList(Activity activity) {
        startActivityForResult(activity, ShieldUserListActivity.class, 1, null);
    }

    public static void toAllRedEnvelope(Activity activity) {
        startActivityBeforeCheckLogin(activity, AllRedEnvelopeActivity.class, null);
    }

    /**
     * The selection result returns with request code 3.
     */
    public static void toUseRedEnvelope(Activity activity, Bundle b) {
        startActivityForResult(activity, RedEnvelopeActivity.class, 3, b);
    }

    public static void toConfirmGesutrePwd(Context context, Bundle b) {
        startActivity(context, ConfirmPatternActivity.class, b);
    }

    public static void toConfirmOrder(Context context, Bundle b) {
        startActivity(context, PayActivity.class, b);
    }

    /**
     * 订单列表
     */
    public static void toOrderList(Activity activity, int i) {
        Bundle b = new Bundle();
        b.putInt("intent_key_index", i);
        startActivityBeforeCheckLogin(activity, UserOrderListActivity.class, b);
    }

    /**
     * Picks a detail screen from the order's type. Type 11 opens the QR-code detail; types 3, 9,
     * 10, 12, 13 and 15 open nothing. Any other type looks at the goods type of the first order
     * item. For example, type 4 whose first item has goods type 2 opens OrderDetailVoucherActivity
     * with the order id under intent_key_order_id.
     */
    public static void toOrderListDetail(Context context, OrderInfo orderInfo) {
        // getOrderItemList() must not return null for the default branch, since size() is called
        // on it.
        int orderType = orderInfo.getType();
        int orderId = orderInfo.getOrderId();
        Bundle b = new Bundle();
        switch (orderType) {
            case 3:
                break;
            case 11:
                b.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, b);
                break;
            case 9:
            case 10:
            case 12:
            case 13:
            case 15:
                break;
            default:
                // An empty item list falls through with no navigation, as does a first item whose
                // goods type is neither 1 nor 2.
                if (orderInfo.getOrderItemList().size() > 0) {
                    // The list element is cast to OrderItem, so the list must hold OrderItem
                    // objects or a ClassCastException is thrown.
                    OrderItem orderItem = (OrderItem) orderInfo.getOrderItemList().get(0);
                    switch (orderItem.getGoodsType()) {
                        case 1:
                            b.putInt("intent_key_order_id", orderId);
                            startActivity(context, PhysicalOrderDetailActivity.class, b);
                            break;
                        case 2:
                            b.putInt("intent_key_order_id", orderId);
                            startActivity(context, OrderDetailVoucherActivity.class, b);
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Unlike the OrderInfo overload, type is matched directly: 1 opens the physical detail, 2 the
     * voucher detail and 11 the QR-code detail, each with orderId under intent_key_order_id. Every
     * other value, listed or default, returns without starting anything, and the Bundle is then
     * discarded.
     */
    public static void toOrderListDetail(Context context, int type, int orderId) {
        Bundle b = new Bundle();
        switch (type) {
            case 1:
                b.putInt("intent_key_order_id", orderId);
                startActivity(context, PhysicalOrderDetailActivity.class, b);
                break;
            case 2:
                b.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailVoucherActivity.class, b);
                break;
            case 3:
                break;
            case 11:
                b.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, b);
                break;
            case 5:
            case 7:
            case 9:
            case 10:
            case 12:
            case 13:
            case 15:
                break;
            default:
                break;
        }
    }

    public static void toAfterSale(Context context) {
        startActivity(context, ReturnGoodsListActivity.class);
    }

    public static void toOrderSearch(Context context) {
        startActivity(context, UserOrderSearchActivity.class);
    }

    public static void toPostNewForum(Context context, Bundle b) {
        // The new post screen's result returns to the casting Activity with request code 1.
        startActivityForResult((Activity) context, PostNewForumActivity.class, 1, b);
    }

    public static void toForumDetail(Context context, Bundle b) {
        startActivity(context, ForumDetailActivity.class, b);
    }

    public static void toForumAllComment(Context context, Bundle b) {
        startActivity(context, AllForumCommentActivity.class, b);
    }

    public static void toForumSearch(Context context, Bundle b) {
        startActivity(context, ForumSearchActivity.class, b);
    }

    public static void toForumSearchResult(Context context, Bundle b) {
        // Request code 10000 is shared with toSearchResult and toSearchShopResult.
        startActivityForResult((Activity) context, ForumResultActivity.class, 10000, b);
    }

    public static void toHearAllComment(Context context, Bundle b) {
        startActivity(context, AllHearCommentActivity.class, b);
    }

    public static void toForumModuleDetail(Context context, Bundle b) {
        startActivity(context, ForumModuleDetailActivity.class, b);
    }

    public static void toVirtualOrderDetail(Context context, Bundle b) {
        startActivity(context, OrderDetailVoucherActivity.class, b);
    }

    public static void toOrderDetail(Context context) {
        startActivity(context, OrderDetailActivity.class);
    }

    public static void toPhysicalOrderDetail(Context context, Bundle b) {
        startActivity(context, PhysicalOrderDetailActivity.class, b);
    }

    public static void toPaySuccess(Context context, Bundle b) {
        startActivity(context, PaySuccessActivity.class, b);
    }

    public static void toPaySuccessVoucher(Context context) {
        startActivity(context, PaySuccessCouponActivity.class);
    }

    public static void toLogisticsDetail(Context context, int orderId) {
        Bundle b = new Bundle();
        b.putInt("intent_key_order_id", orderId);
        startActivity(context, LogisticsActivity.class, b);
    }
    
    public static void toTradingSuccess(Context context, Bundle bundle) {
    	startActivity(context, TradingSuccessActivity.class, bundle);
    }

    /**
     * The comment screen's result returns with request code 1.
     */
    public static void toPostCommentActivity(Activity activity, Bundle b) {
        startActivityForResult(activity, PostCommentActivity.class, 1, b);
    }

    /**
     * 我的评论/建议
     */
    public static void toCommentCenter(Activity activity) {
        startActivity(activity, CommentCenterActivity.class);
    }

    /**
     * 评论详情（建议详情）
     */
    public static void toCommentDetail(Context context, Bundle b) {
        startActivity(context, CommentDetailActivity.class, b);
    }

    /**
     * Started for a result with request code 5 and no login check; toBalance1 checks login instead
     * and requests no result.
     */
    public static void toBalance(Activity activity) {
        startActivityForResult(activity, UserBalanceActivity.class, 5, null);
    }

    /**
     * 用户中心去登录
     */
    public static void toBalance1(Activity activity) {
        startActivityBeforeCheckLogin(activity, UserBalanceActivity.class, null);
    }

    public static void toBalance(Fragment fragment) {
        // Calling the fragment rather than its activity routes the result, with request code 5, to
        // this fragment's onActivityResult; the third argument is a null options Bundle.
        fragment.startActivityForResult(new Intent(fragment.getContext(), UserBalanceActivity.class), 5, null);
    }

    public static void toAllCouponsActivity(Context context) {
        startActivityBeforeCheckLogin((Activity) context, AllCouponsActivity.class, null);
    }

    public static void toSelectCoupons(Activity activity, Bundle b) {
        // The chosen coupons come back with request code 2.
        startActivityForResult(activity, UseCouponsActivity.class, 2, b);
    }

    public static void toAllVouchers(Context context) {
        startActivity(context, AllVouchersActivity.class);
    }

    public static void toSelectVouchers(Context context, Bundle b) {
        startActivity(context, SelectVouchersActivity.class, b);
    }

    public static void toDeprecatedCoupons(Context context) {
        startActivity(context, DeprecatedCouponsActivity.class);
    }

    public static void toSearchHome(Context context, Bundle b) {
        startActivity(context, SearchHomeActivity.class, b);
    }
    
    public static void toSearchResult(Context context, Bundle b) {
        // The Context must be an Activity; the result arrives with request code 10000.
        startActivityForResult((Activity) context, SearchResultActivity.class, 10000, b);
    }
    
    public static void toSearchShopResult(Context context, Bundle b) {
    	startActivityForResult((Activity) context, ShopResultActivity.class, 10000, b);
    }
    
    public static void toShopHome(Context context, Bundle b) {
        startActivity(context, ShopHomeActivity.class, b);
    }
    
    public static void toShopSearch(Context context, Bundle b) {
        startActivity(context, SearchShopActivity.class, b);
    }
    
    public static void toShopIntroduce(Context context, Bundle b) {
        startActivity(context, ShopIntroduceActivity.class, b);
    }
    
    public static void toShopMap(Context context, Bundle b) {
        startActivity(context, LocationMapActivity.class, b);
    }
    
    public static void toBianmin(Context context) {
        startActivity(context, BianminActivity.class);
    }
    
    public static void toMobileRecharge(Activity activity) {
    	startActivityBeforeCheckLogin(activity, MobileRechargeActivity.class, null);
    }
    
    /**
     * The recharge kind travels as an int under key_recharge_type, and login is checked before
     * WaterRechargeActivity opens.
     */
    public static void toWaterRecharge(Activity activity, int type) {
    	Bundle b = new Bundle();
    	b.putInt("key_recharge_type", type);
    	startActivityBeforeCheckLogin(activity, WaterRechargeActivity.class, b);
    }
    
    public static void toWaterPayActivity(Activity activity, Bundle bundle) {
    	startActivity(activity, WaterRechargePayActivity.class, bundle);
    }
    
    public static void toRechargePayResult(Activity activity, Bundle bundle) {
    	startActivity(activity, RechargePayResultActivity.class, bundle);
    }
    
    public static void toWaterRechargeRecord(Activity activity, Bundle bundle) {
    	startActivity(activity, WaterRechargePayRecordActivity.class, bundle);
    }
    
    public static void toWaterRechargeCreateAccount(Activity activity, Bundle bundle) {
    	// Opens the same WaterRechargeActivity as toWaterRecharge, but for a result with request
    	// code 7, with the caller's Bundle and no login check.
    	startActivityForResult(activity, WaterRechargeActivity.class, 7, bundle);
    }
    
    public static void toChooseGroupActivity(Activity activity, int requestCode, Bundle bundle) {
    	// The caller chooses the request code, so it can tell group-choice results apart from its
    	// own other results.
    	startActivityForResult(activity, WaterRechargeGroupChooseActivity.class, requestCode, bundle);
    }
    
    /**
     * Same as the three-argument overload, with no extras.
     */
    public static void toGroupAddActivity(Activity activity, int requestCode) {
    	startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, null);
    }
    
    public static void toGroupAddActivity(Activity activity, int requestCode, Bundle bundle) {
    	startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, bundle);
    }
    
    public static void toEditMyPage(Activity activity) {
        // The edit page's result returns with request code 5.
        startActivityForResult(activity, EditMyPageActivity.class, 5, null);
    }

    public static void configAccountAndSecurity(Activity activity) {
        startActivity(activity, AccountAndSecurityActivity.class);
    }

    public static void updateLoginPassword(Activity activity) {
        startActivity(activity, ModifyLoginPasswordActivity.class);
    }

    /**
     * Both the tag id and its link URL go as extras; the application screen's result returns with
     * request code 1.
     */
    public static void toTagApplicationActivity(Activity activity, int tagId, String linkUrl) {
        Bundle b = new Bundle();
        b.putInt("key_tag_id", tagId);
        b.putString("key_tag_link_url", linkUrl);
        startActivityForResult(activity, TagApplicationActivity.class, 1, b);
    }
    
    public static void realNameAuthentication(Activity activity) {
        // Both overloads use request code 1; this one sends no extras.
        startActivityForResult(activity, RealNameAuthenticationActivity.class, 1, null);
    }

    public static void realNameAuthentication(Activity activity, Bundle b) {
        startActivityForResult(activity, RealNameAuthenticationActivity.class, 1, b);
    }

    public static void realNameAuthenticationResult(Activity activity) {
        startActivity(activity, RealNameAuthenticationResultActivity.class);
    }

    /**
     * Sends both flags as booleans so the result screen can tell a first success, and a flow
     * coming from a refund, apart from other cases.
     */
    public static void realNameAuthenticationResult(Activity activity, boolean firstAuthenticationSuccess, boolean isFromRefund) {
        Bundle b = new Bundle();
        /**
         * 是否第一次实名认证成功
         */
        b.putBoolean("key_first_authentication_success", firstAuthenticationSuccess);
        /**
         * 是否是从退款实名认证过来
         */
        b.putBoolean("key_from_refund", isFromRefund);
        startActivity(activity, RealNameAuthenticationResultActivity.class, b);
    }

    public static void toUserMainPage(Activity activity, Bundle b) {
        // Started for a result with request code 7; toUserMainPage2 instead checks login and
        // requests no result.
        startActivityForResult(activity, MyPageActivity.class, 7, b);
    }

    public static void toUserMainPage2(Activity activity, Bundle b) {
        startActivityBeforeCheckLogin(activity, MyPageActivity.class, b);
    }

    public static void toMyCollection(Activity activity) {
        startActivity(activity, CollectActivity.class);
    }

    public static void toMyTopic(Activity activity) {
        startActivity(activity, TopicActivity.class);
    }

    public static void toMyMedal(Activity activity) {
        startActivity(activity, MyMedalActivity.class);
    }

    public static void toMyBusiness(Activity activity) {
        startActivity(activity, BusinessActivity.class);
    }

    public static void toSettings(Activity activity) {
        startActivityForResult(activity, SettingsActivity.class, 1, null);
    }

    public static void toMyBankList(Activity activity){
        // Same screen and request code 1 as toViewMyBankList, which differs only by key_view_bank
        // = true.
        startActivityForResult(activity, MyBankCardActivity.class, 1, null);
    }

    public static void toViewMyBankList(Activity activity){
        // key_view_bank = true marks the viewing mode, so the caller's onActivityResult, still on
        // code 1, must know which variant it used.
        Bundle b = new Bundle();
        b.putBoolean("key_view_bank",true);
        startActivityForResult(activity, MyBankCardActivity.class, 1, b);
    }

    public static void toShoppingCart(Activity activity){
        startActivityBeforeCheckLogin(activity, ShoppingCartActivity.class, null);
    }

    /**
     * Reads the phone number from SharedPreferenceManager at call time and sends the type string
     * sendpaypwdcode with key_pwd_type 1. The Intent then goes through toCheckVerifyCode, so
     * SecurityVerificationActivity opens first and receives PaymentPasswordActivity's class name.
     */
    public static void setPaymentPassword(Activity activity) {
        Intent intent = new Intent(activity,PaymentPasswordActivity.class);
        Bundle b = new Bundle();
        b.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        b.putString("intent_key_type", "sendpaypwdcode");
        //1代表设置支付密码
        b.putInt("key_pwd_type",1);
        intent.putExtras(b);
        toCheckVerifyCode(activity, intent);
    }

    /**
     * 跳转支付密码 5代表忘记支付密码
     */
    public static void resetPaymentPasswordForgot(Activity activity){
        // Same path as setPaymentPassword, but with the type string sendfindpaypwdcode and
        // key_pwd_type 5.
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle b = new Bundle();
        b.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        b.putString("intent_key_type", "sendfindpaypwdcode");
        //5代表忘记支付密码
        b.putInt("key_pwd_type",5);
        intent.putExtras(b);
        toCheckVerifyCode(activity,intent);
    }

    /**
     * 跳转支付密码 7代表记得原支付密码
     */
    public static void resetPaymentPasswordRemember(Activity activity){
        // Unlike the set and forgot variants, this skips security verification and sends no phone
        // number, only key_pwd_type 7.
        Bundle b = new Bundle();
        //7代表记得原支付密码
        b.putInt("key_pwd_type",7);
        startActivity(activity,PaymentPasswordActivity.class,b);
    }

    public static void toReturnGoods(Activity activity, Bundle b){
        startActivity(activity, ReturnGoodsActivity.class, b);
    }

    /**
     * 提交退款成功
     * @param activity
     * @param b
     */
    public static void toReturnGoodsSuccess(Activity activity,Bundle b){
        startActivity(activity, ReGoodsSuccessActivity.class, b);
    }

    public static void toReturnGoodsDetail(Activity activity, Bundle b){
        // The detail screen's result returns with request code 1.
        startActivityForResult(activity, ReGoodsDetailActivity.class, 1, b);
    }

    /**
     * 未发货
     * @param activity
     * @param b
     */
    public static void toReturnGoodsUnsend(Activity activity, Bundle b){
        startActivity(activity, ReGoodsUnsendActivity.class, b);
    }

    public static void toInputPaymentPassword(Activity activity,Bundle b){
        // The payment-password entry screen's result returns with request code 4.
        startActivityForResult(activity, PaymentActivity.class, 4, b);
    }

    public static void toMessageMain(Activity activity){
        // The login check runs first; without a login, the login screen is told
        // MessageMainActivity is the target.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    public static void toMessageMainWithLogin(Activity activity){
        // Behaves the same as toMessageMain, going through the same login check.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    public static void toMessageSystem(Activity activity){
        startActivity(activity, MsgSystemActivity.class);
    }

    public static void toIMessageDetail(Activity activity, Bundle b){
        // The detail screen's result returns with request code 6.
        startActivityForResult(activity, IMessageDetailActivity.class, 6, b);
    }

    /**
     * Records a JAnalytics CountEvent named WannaToReward against the application context before
     * navigating, so the event is counted even if the activity start later fails.
     */
    public static void toRewardDoActivity(Context context, Bundle b) {
    	CountEvent customEvent = new CountEvent("WannaToReward");
    	JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), customEvent);
        startActivity(context, RewardDoActivity.class, b);
    }
    
    public static void toCatFood(Context context) {
    	startActivityBeforeCheckLogin((Activity) context, LpConvertActivity.class, null);
    }
    
    public static void toMyCatFood(Context context) {
    	startActivity(context, MyCatFoodActivity.class);
    }
    
    public static void toMyFoodstamps(Context context) {
    	startActivity(context, MyFoodStampsActivity.class);
    }
    
    public static void toConvertRecord(Context context) {
    	startActivity(context, ConvertRecordActivity.class);
    }
    
    public static void toConvertDetail(Activity activity, Bundle b) {
    	// The convert detail result returns with request code 2.
    	startActivityForResult(activity, ConvertDetailActivity.class, 2, b);
    }
    
    public static void toInviteMain(Context context) {
    	startActivityBeforeCheckLogin((Activity) context, InviteMainActivity.class, null);
    }

    public static void toRewardDetail(Context context) {
        startActivity(context, InviteRewardDetailActivity.class);
    }

    public static void toInviteDetail(Context context) {
        startActivity(context, InviteDetailActivity.class);
    }
    
    public static void toCopyLink(Context context) {
    	startActivity(context, CopyLinkActivity.class);
    }
    
    public static void toScan(Context context) {
    	startActivity(context, CaptureActivity.class);
    }
    
    /**
     * The scanned text is placed under key_avatar_string, the key QrResultActivity receives.
     */
    public static void toScanResult(Context context, String resultInfo) {
    	Bundle b = new Bundle();
    	b.putString("key_avatar_string", resultInfo);
    	startActivity(context, QrResultActivity.class, b);
    }
    
    public static void toScanPay(Context context, Bundle b) {
    	startActivity(context, ScanCodePayActivity.class, b);
    }
    
    public static void toScanSuceess(Context context, Bundle b) {
    	startActivity(context, PaySuccessQRCodeActivity.class, b);
    }
    
    public static void toScanOrder(Context context, Bundle b) {
    	startActivity(context, OrderDetailQRCodeActivity.class, b);
    }
    
    /**
     * The medal index travels under key_opened_medal; the fragment gets the result with request
     * code 1.
     */
    public static void toOpenMedal(Fragment f, int index) {
    	Intent i = new Intent(f.getContext(), OpenMedalActivity.class);
    	i.putExtra("key_opened_medal", index);
    	f.startActivityForResult(i, 1);
    }
    
    public static void toMedalDetail(Context context, Bundle b) {
    	startActivity(context, MedalDetailsActivity.class, b);
    }
    
    public static void toTagsActivity(Activity activity){
        startActivity(activity,TagsActivity.class);
    }

    /**
     * The caller picks the request code, and the current motto is sent under KEY_EDIT_USER_INFO.
     */
    public static void toMotto(Fragment f, int requestCode, String motto) {
        Intent i = new Intent(f.getContext(), MottoActivity.class);
        i.putExtra("KEY_EDIT_USER_INFO", motto);
        f.startActivityForResult(i, requestCode);
    }

    /**
     * The edit type is sent as its int from getNativeInt(), so type must not be null. The text
     * goes under the same KEY_EDIT_USER_INFO key that toMotto and toEditUserName use.
     */
    public static void toEditFavouriteEtc(Fragment f, int requestCode, String intro, EditUserInfoType type) {
        Intent i = new Intent(f.getContext(), EditUserInfoActivity.class);
        i.putExtra("key_edit_type", type.getNativeInt());
        i.putExtra("KEY_EDIT_USER_INFO", intro);
        f.startActivityForResult(i, requestCode);
    }

    public static void toNewsDetail(Context context, Bundle b) {
        startActivity(context, NewsDetailActivity.class, b);
    }
    
    public static void toAuctionActivity(Context context, Bundle b) {
        startActivity(context, AuctionActivity.class, b);
    }
    
    public static void toAuctionOrder(Context context, Bundle b) {
    	startActivity(context, AuctionOrderActivity.class, b);
    }
    
    /**
     * The parameter is named context but is an Activity, because the login-gated helper may start
     * login for a result.
     */
    public static void toAuctionRiseOrder(Activity context, Bundle b) {
    	startActivityBeforeCheckLogin(context, AuctionRiseOrderActivity.class, b);
    }
    
    public static void toAuctionProductProvider(Context context, Bundle b) {
    	startActivity(context, AuctionRiseProviderActivity.class, b);
    }
    
    public static void toAuctionRiseRule(Context context, Bundle b) {
    	startActivity(context, AuctionRiseRuleActivity.class, b);
    }
    
    public static void toAuctionRiseDesc(Context context, Bundle b) {
    	startActivity(context, AuctionRiseDescActivity.class, b);
    }
    
    public static void toAuctionOfferList(Context context, Bundle b) {
    	startActivity(context, AuctionOfferListActivity.class, b);
    }
    
    public static void toAuctionPay(Context context, Bundle b) {
    	startActivity(context, AuctionPayActivity.class, b);
    }
    
    public static void toAuctionOffered(Context context, Bundle b) {
    	// The Context is cast to Activity for the login check.
    	startActivityBeforeCheckLogin((Activity) context, AuctionOfferedActivity.class, b);
    }
    
    public static void toAuctionDetailActivity(Context context, Bundle b) {
    	startActivity(context, AuctionDetailActivity.class, b);
    }
    
    public static void toAuctionRiseDetailActivity(Context context, Bundle b) {
    	startActivity(context, AuctionRiseDetailActivity.class, b);
    }
    
    public static void toShakAward(Context context, Bundle b) {
    	startActivityBeforeCheckLogin((Activity) context, ShakeMainActivity.class, b);
    }
    
    public static void toRetrievePwd(Context context) {
    	startActivity(context, RetrievePasswordActivity.class);
    }
    
    public static void toAddBank(Activity activity) {
    	startActivityForResult(activity, AddBankCardActivity.class, 1, null);
    }
    
    public static void toAddBank2(Activity activity) {
    	startActivity(activity, AddBankCardActivity.class);
    }
    
    /**
     * Sends the current bank name and id so the list can mark them; the result returns with
     * request code 1, while toChooseBankType uses 2.
     */
    public static void toChooseBankName(Activity activity, String currentBankName, int currentBankId) {
    	Bundle b = new Bundle();
    	b.putString("key_bank_name", currentBankName);
    	b.putInt("key_bank_id", currentBankId);
    	startActivityForResult(activity, BankListActivity.class, 1, b);
    }
    
    public static void toChooseBankType(Activity activity, String currentBankName) {
    	Bundle b = new Bundle();
    	b.putString("key_bank_name", currentBankName);
    	startActivityForResult(activity, BankTypeActivity.class, 2, b);
    }
    
    public static void toVideoPlayer(Context context, String url) {
    	// The URL is sent as an extra under intent_key_string, not as the Intent's data.
    	Bundle b = new Bundle();
    	b.putString("intent_key_string", url);
    	startActivity(context, PlayerActivity.class, b);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> datas) {
        // Starts the preview at position 0.
        toPreviewAlbum(context, datas, 0);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> datas, int position) {
        Bundle b = new Bundle();
        // The list and the start index go under intent_key_list and intent_key_index, with no
        // result requested.
        b.putStringArrayList("intent_key_list", datas);
        b.putInt("intent_key_index", position);
        startActivity(context, PreviewAlbumActivity.class, b);
    }

    /**
     * The fragment receives the result with request code 8. showCheckBox is sent under
     * intent_key_boolean, and choseIds under key_user_album_ids.
     */
    public static void toPreviewAlbum(Fragment f, ArrayList<String> datas, int position, ArrayList<String> choseIds, boolean showCheckBox) {
        Intent i = new Intent(f.getContext(), PreviewAlbumActivity.class);
        i.putStringArrayListExtra("intent_key_list", datas);
        i.putExtra("intent_key_index", position);
        i.putStringArrayListExtra("key_user_album_ids", choseIds);
        i.putExtra("intent_key_boolean", showCheckBox);
        f.startActivityForResult(i, 8);
    }
    
    /**
     * Uses the same keys as the fragment overload, but the boolean sent under intent_key_boolean
     * is isCurrentUser. It also adds key_from_main_page = true, and the activity receives the
     * result with request code 8.
     */
    public static void toPreviewAlbum(Activity activity, ArrayList<String> datas, int position, ArrayList<String> choseIds, boolean isCurrentUser) {
        Intent i = new Intent(activity, PreviewAlbumActivity.class);
        i.putStringArrayListExtra("intent_key_list", datas);
        i.putExtra("intent_key_index", position);
        i.putStringArrayListExtra("key_user_album_ids", choseIds);
        i.putExtra("intent_key_boolean", isCurrentUser);
        i.putExtra("key_from_main_page", true);
        activity.startActivityForResult(i, 8);
    }

    public static void toAboutUs(Activity activity){
        startActivity(activity,AboutUsActivity.class);
    }
    
    public static void toFMList(Activity activity, Bundle b) {
    	startActivity(activity, GbAllFmListActivity.class, b);
    }
    
    public static void toFMForumDetail(Activity activity, Bundle b) {
    	startActivity(activity, BroadCastLiveActivity.class, b);
    }
    
    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT makes Android bring an existing RadioFormDetailActivity in
     * the task to the front rather than stack a new one. setFlags replaces any flags already on
     * the Intent.
     */
    public static void toFMCardDetail(Activity activity, Bundle bundle) {
    	Intent intent=new Intent();
    	intent.setClass(activity, RadioFormDetailActivity.class);
    	intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	activity.startActivity(intent);
    }
    
    public static void toVideoLiveList(Activity activity, Bundle b) {
    	startActivity(activity, VideoLiveAllListActivity.class, b);
    }
    
    /**
     * Delegates to VDetailActivity.actionStart, which builds its own Intent from the URL.
     */
    public static void toVideoLiveDetail(Activity activity, String url) {
        VDetailActivity.actionStart(activity, url);
    }

    public static void toVideoLiveDetail(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean content) {
        VDetailActivity.actionStart(activity, content);
    }
    
    /**
     * Posts a StartAndStopEvent with startAndStopPlay = false on the RxBus before starting
     * PlayVideoActivity, so subscribers receive it ahead of the new screen's launch.
     */
    public static void toPlayVideo(Activity activity, Bundle b) {
        StartAndStopEvent event=new StartAndStopEvent();
        event.setStartAndStopPlay(false);
        RxBus.getInstance().send(event);
        startActivity(activity, PlayVideoActivity.class, b);
    }
    
    public static void toHelpCenterMain(Activity activity, Bundle b){
        startActivity(activity,HelpCenterActivity.class,b);
    }

    /**
     * The ad bean goes in as a Parcelable under KEY_AD_ITEM.
     */
    public static void toCommonAd(Context context, BaseAdBean adBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_AD_ITEM", adBean);
        startActivity(context, CommonAdActivity.class, bundle);
    }

    /**
     * Carries the stored phone number and the type gesturePwd, then passes through
     * toCheckVerifyCode. The user therefore sees SecurityVerificationActivity first, which
     * receives SetLockPatternActivity's class name.
     */
    public static void toSetLockPattern(Context context) {
        Intent intent = new Intent(context, SetLockPatternActivity.class);
        Bundle b = new Bundle();
        b.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        b.putString("intent_key_type", "gesturePwd");
        intent.putExtras(b);
        toCheckVerifyCode(context, intent);
    }

    /**
     * 设置锁屏界面（锁屏界面）
     */
    public static void toSetLockPattern2(Context context) {
        // Skips verification and sends no extras. It calls context.startActivity directly, so a
        // non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
        context.startActivity(new Intent(context, SetLockPatternActivity.class));
    }

    /**
     * 安全验证
     */
    private static void toCheckVerifyCode(Context context, Intent intent) {
        // The Intent must already name a component; an Intent built as new Intent(context,
        // ModifyLoginPasswordActivity.class) stores that class's full name under
        // intent_key_string. An Intent with no component makes getComponent() return null, and
        // this line throws.
        intent.putExtra("intent_key_string", intent.getComponent().getClassName());
        // setClass replaces only the component, so the extras and flags set by the caller still
        // reach SecurityVerificationActivity.
        intent.setClass(context, SecurityVerificationActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 普通页面跳转
     * @param context
     * @param cls
     */
    public static void startActivity(Context context, Class<?> cls) {
    	// Flag -1 means no flags, because the three-argument form only adds flags greater than
    	// zero.
    	startActivity(context, cls, -1, null);
    }
    
    public static void startActivity(Context context, Class<?> cls, Bundle b) {
    	startActivity(context, cls, -1, b);
    }

    /**
     * Any flag value of zero or below is ignored; for example exitByCrash passes
     * FLAG_ACTIVITY_NEW_TASK, which is added, while every other caller passes -1.
     */
    public static void startActivity(Context context, Class<?> cls, int flag, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if(b != null) {
            intent.putExtras(b);
        }
        if (flag > 0) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }
    
    /**
     * The request code is passed unchanged, so the caller's onActivityResult sees exactly that
     * value; a null Bundle leaves the Intent without extras.
     */
    public static void startActivityForResult(Activity context, Class<?> cls, int requestCode, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if(b != null) {
            intent.putExtras(b);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 登录检测
     */
    public static void startActivityBeforeCheckLogin(Activity context, Class clz, Bundle b) {
        // The Intent is built for the real target before the check, so that on a failed check
        // toLogin can read its class name, and the caller's extras reach the login screen too.
        Intent i = new Intent(context, clz);
        if (b != null) {
        	i.putExtras(b);
        }
        if (LoginManager.checkLoginState()) {
            context.startActivity(i);
        } else {
            // This calls the private startActivity(Activity, Intent) overload, chosen by its
            // parameter types, which opens login with request code -1 so the target name is
            // recorded.
            startActivity(context, i);
        }
    }


    public static void toLogin(Activity context) {
        // Defaults to request code 3, under which login's result returns to the caller.
        toLogin(context, 3);
    }

    public static void toLogin(Activity context, int requestCode) {
        toLogin(context, new Intent(), requestCode);
    }

    /**
     * Any flags given are added before the Intent's class is switched to a login screen, so they
     * apply to the login activity.
     */
    public static void toLogin(Activity context, int requestCode, int flag) {
        Intent i = new Intent();
        i.addFlags(flag);
        toLogin(context, i, requestCode);
    }

    public static void toLoginNoCallBack(Activity context) {
        // Uses the fixed request code 10001 on an empty Intent, so no target class is recorded.
        toLogin(context, new Intent(), 10001);
    }

    private static void startActivity(Activity context, Intent i) {
        // The request code -1 marks this as the gated path, which tells toLogin to save the target
        // class name; an Android request code below zero also means no result is returned.
        toLogin(context, i, -1);
    }

    private static void toLogin(Activity context, Intent i, int requestCode) {
        // The target is recorded only on the -1 path; other request codes are expected to be
        // handled by the caller's onActivityResult.
        if (requestCode == -1) {
            String targetPageCls = null;
            try {
                // An empty Intent has no component, so getComponent() is null and the exception is
                // swallowed; targetPageCls stays null and no extra is written.
                targetPageCls = i.getComponent().getClassName();
            } catch (Exception e) {}
            if (!StringUtils.isEmpty(targetPageCls)) {
                i.putExtra("intent_key_string", targetPageCls);
            }
        }
        Class loginClass = LoginActivity.class;
        //如果手机设置了手势密码或指纹密码，先进入这个activity
        if(Util.hasFingerPrintPassword()||Util.hasPattern()){
            loginClass = UnLockLoginActivity.class;
        }
        // setClass overwrites the target component, while the extras, flags and recorded target
        // name stay on the Intent.
        i.setClass(context, loginClass);
        context.startActivityForResult(i, requestCode);
    }


    public static void toFollow(Activity context, int userId) {
        Bundle b = new Bundle();
        b.putInt("key_user_id", userId);
        // The user id goes under key_user_id, and the follow list's result returns with request
        // code 6.
        startActivityForResult(context, MyFollowActivity.class, 6, b);
    }

    public static void toFans(Activity context, int userId) {
        Bundle b = new Bundle();
        b.putInt("key_user_id", userId);
        // Same extra as toFollow, but the fans list's result returns with request code 7.
        startActivityForResult(context, MyFansActivity.class, 7, b);
    }

    public static void toRadioForumDetail(Context context, int id) {
        Bundle b =new Bundle();
        // The id is sent under intent_key_index with a fixed intent_key_type of 1, and no reorder
        // flag is set, unlike toFMCardDetail.
        b.putInt("intent_key_index", id);
        b.putInt("intent_key_type",1);
        startActivity(context, RadioFormDetailActivity.class, b);
    }

    public static void toGoodsCommentList(Activity context, int contentId, String linkUrl, String listTitle, String headTitle, int tagId, int templetType) {
        Bundle b = new Bundle();
        b.putInt("intent_key_goods_id", contentId);
        b.putString("key_tag_link_url", linkUrl);
        b.putString("intent_key_string", listTitle);
        // headTitle is added only when it is non-empty, so for a null or empty title the screen
        // sees no intent_key_checked_string key at all.
        if (!StringUtils.isEmpty(headTitle)) {
            b.putString("intent_key_checked_string", headTitle);
        }
        b.putInt("key_tag_id", tagId);
        // templetType travels under the intent_key_count key.
        b.putInt("intent_key_count", templetType);
        startActivity(context, CommentListActivity.class, b);
    }

    public static void toHtml5(Activity activity, String url, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        // An empty or null URL leaves the Intent without data, and the screen opens with only the
        // Bundle extras; no result is requested.
        if (!TextUtils.isEmpty(url)) {
        	intent.setData(Uri.parse(url));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void toPingAnPay(Activity activity, String url) {
        // Returns without navigating when the URL is empty.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        intent.setData(Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putString("flag", "load");
        bundle.putString("title", "");
        bundle.putString("type", "pa_recharge");
        intent.putExtras(bundle);
        // Unlike toCCBPay, this starts Html5Activity for a result with request code 1, and sends
        // the type pa_recharge with load and an empty title.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Same empty-URL guard and load settings as toPingAnPay, with the type ccb_recharge and
     * isNoShowShare = true. It goes through toHtml5, so no result is requested.
     */
    public static void toCCBPay(Activity activity, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("flag", "load");
        bundle.putString("title", "");
        bundle.putString("type", "ccb_recharge");
        bundle.putBoolean("isNoShowShare", true);
        toHtml5(activity, url, bundle);
    }

    public static void toHtml5(Activity activity, Bundle bundle) {
        // This overload sets no data URI, and the result returns with request code 10.
        startActivityForResult(activity, Html5Activity.class, 10, bundle);
    }
    
    public static void toWaitingPayment(Context context) {
        startActivity(context, WaitingPaymentActivity.class);
    }

    public static void toFingerPrintPwd(Context context){
        startActivity(context, FingerPrintPasswordActivity.class);
    }

    public static void toCropImage(Fragment fragment, String imageUrl) {
        Intent i = new Intent(fragment.getContext(), CropImageActivity.class);
        i.putExtra("intent_key_string", imageUrl);
        // The image URL goes under intent_key_string, and the fragment receives the crop result
        // with request code 10.
        fragment.startActivityForResult(i, 10);
    }

    public static void toCopyRight(Activity activity){
        startActivity(activity,CopyRightActivity.class);
    }
    public static void toUserAgreement(Activity activity, Bundle b){
    	startActivity(activity, UserAgreementActivity.class, b);
    }

    /**
     * This method is not static, so callers need a NavigationUtil instance to reach it.
     */
    public void toNetworkTips(Context context){
        startActivity(context, NetworkTipsActivity.class);
    }

    public static void toEditUserName(Fragment f, int requestCode, String name) {
        Intent i = new Intent(f.getContext(), EditUserNameActivity.class);
        i.putExtra("KEY_EDIT_USER_INFO", name);
        // The caller's request code is used, and the current name is sent under
        // KEY_EDIT_USER_INFO.
        f.startActivityForResult(i, requestCode);
    }

    public static void toLiveTvActivity(Activity activity, int id) {
    	// Delegates Intent building to VideoLiveAllListActivity.actionTvStart with the given id.
    	VideoLiveAllListActivity.actionTvStart(activity,id);
    }
    
    public static void toLiveTvDetailActivity(Activity activity, String url) {
    	// Delegates to VDetailActivity.actionStartTv, which builds its own Intent from the URL.
    	VDetailActivity.actionStartTv(activity, url);
    }

    public static void toAllDiscuss(Context context, Bundle b) {
        startActivity(context, GoodsAllDiscussActivity.class, b);
    }
}
