/*
 * Turns a tapped advert or link record into a screen change and then closes the hosting Activity.
 * showInfo first sends an action log, then picks a destination from linkType, linkModid and
 * linkTo, where linkTo "1" or "2" chooses between two screens for the same module. Most branches
 * navigate and fall through to a single finish(). A few branches instead start an Rx request,
 * registered through addSubscribe, and return early so the Activity stays open until the response
 * arrives. Those responses may open a dialog, hand data to the view, or route through
 * checkCartPermission and toJumpDetail, which decide the final screen and close the Activity.
 */
package com.evmetro.znj.common.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CommonAdPresenter extends RxPresenter implements CommonAdContract.Presenter {

    /**
     * Serves as the Context for every navigation call and is also the screen closed with finish(),
     * so each successful route ends by removing the page that showed the ad.
     */
    Activity mContext;
    /**
     * Receives loading, error and result callbacks; directGetCoupon and the other requests pass it
     * to their observers and transformers.
     */
    CommonAdContract.View contractView;

    /**
     * Fetched once in the constructor from the RetrofitManager singleton and reused by every
     * request below.
     */
    UserService userService;
    FMService fmService;
    ForumService forumService;
    ApiService apiService;

    /**
     * The view gets this presenter through setPresenter before any service is fetched, so the view
     * holds a reference as soon as construction starts.
     */
    public CommonAdPresenter(Activity context, CommonAdContract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
        this.userService = RetrofitManager.getInstance().getUserService();
        this.fmService = RetrofitManager.getInstance().getFMService();
        this.forumService = RetrofitManager.getInstance().getForumService();
        this.apiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * A null record returns without calling finish(), so the Activity stays open; every non-null
     * record is logged before any field is checked.
     */
    public void showInfo(BaseAdBean baseAdBean) {
        if (baseAdBean == null)
            return;
        userActionLog(baseAdBean);
        String linkType = baseAdBean.getLinkType();
        String resourceId = baseAdBean.getResourceId();
        String parentId = baseAdBean.getLinkTo();
        int linkModid = baseAdBean.getLinkModid();
        String linkUrl = baseAdBean.getLinkUrl();
        // An empty linkType closes the page without navigating anywhere.
        if (TextUtils.isEmpty(linkType)) {
            mContext.finish();
            return;
        }
        // linkType "2" opens linkUrl as a web page; "2" with an empty URL skips both ifs and only
        // reaches the final finish().
        if ("2".equals(linkType) && !TextUtils.isEmpty(linkUrl)) {
            NavigationUtil.toHtml5(mContext, linkUrl, null);
            mContext.finish();
            return;
        }
        // Only linkType "1" with a module id other than -1 is routed by module; any other
        // combination just closes the page. Example: linkType "1", linkModid 12, linkTo "2",
        // resourceId "305" puts intent_key_goods_id=305, opens product detail, breaks and
        // finishes. In branches that call Integer.parseInt, resourceId must hold a decimal
        // integer, and parentId must be non-null wherever equals is called on it.
        if ("1".equals(linkType) && linkModid != -1) {

            Bundle bundle = new Bundle();
            switch (linkModid) {
                case 1:
                    //广播
                    if (parentId.equals("1")) {
                        bundle.putInt("intent_key_index", Integer.parseInt(resourceId));
                        NavigationUtil.toFMList(mContext, bundle);
                    } else {
                        if (parentId.equals("2")) {
                            //社区模块
                            bundle.putInt("intent_key_index", Integer.parseInt(resourceId));
                            NavigationUtil.toFMForumDetail(mContext, bundle);
                        }

                    }
                    break;
                case 2:
                    //广播
                    bundle.putInt("intent_key_index", Integer.parseInt(resourceId));
                    bundle.putInt("intent_key_type", 1);
                    NavigationUtil.toFMCardDetail(mContext, bundle);
                    mContext.finish();
                    break;
                case 3:
                    //视频直播
                    if (!TextUtils.isEmpty(resourceId)) {
                        if (parentId.equals("1")) {
                            bundle.putInt("intent_key_forum_id", Integer.parseInt(resourceId));
                            NavigationUtil.toVideoLiveList(mContext, bundle);

                        } else if (parentId.equals("2")) {
                            NavigationUtil.toVideoLiveDetail(mContext, resourceId);
                        }
                    }

                    break;
                case 4:
                    //新闻

                    if (parentId.equals("1")) {
                        bundle.putInt("intent_key_fragment_pos", 1);
                        bundle.putString("key_category_id", resourceId);
                        NavigationUtil.toMain(mContext, bundle);
                    } else if (!TextUtils.isEmpty(resourceId) && "2".equals(parentId)) {
                        NewsArticle itemBean = new NewsArticle();
                        itemBean.setArticleType(0);
                        itemBean.setArticleId(resourceId);
                        bundle.putParcelable("NewsContentItem", itemBean);
                        NavigationUtil.toNewsDetail(mContext, bundle);
                    }

                    break;
                case 5:
                    // Only runs for linkTo "2" with a non-empty URL; otherwise it breaks straight
                    // to finish().
                    if ("2".equals(parentId) && !TextUtils.isEmpty(linkUrl)) {
                        String url1 = null;
                        NewsArticle itemBean = new NewsArticle();
                        itemBean.setArticleType(1);

                        try {
                            // The URL is decoded twice, so a doubly encoded "%2541" becomes "%41"
                            // after the first pass and "A" after the second. Only the
                            // twice-decoded value is stored as the current URL; the once-decoded
                            // url1 is what getChinaIdBySlip receives. UTF-8 is always supported by
                            // Java, so the catch is not reached in practice, and url1 stays null
                            // only if it were.
                            url1 = URLDecoder.decode(linkUrl, "UTF-8");
                            String url = URLDecoder.decode(url1, "UTF-8");
                            itemBean.setCurrentUrl(url);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        itemBean.setArticleCatId(resourceId);
                        String id_share = Util.getChinaIdBySlip(url1);
                        itemBean.setIdForChinaSearch(id_share);
                        itemBean.setShare(true);
                        bundle.putParcelable("NewsContentItem", itemBean);
                        NavigationUtil.toNewsDetail(mContext, bundle);
                    }
                    break;
                case 6:
                    NavigationUtil.toBianmin(mContext);
                    break;
                case 7:
                    NavigationUtil.toMobileRecharge(mContext);
                    break;
                case 8:
                    // Cases 8, 9 and 10 open the same recharge screen and differ only in the int
                    // passed as the second argument.
                    NavigationUtil.toWaterRecharge(mContext, 1);
                    break;
                case 9:
                    NavigationUtil.toWaterRecharge(mContext, 2);
                    break;
                case 10:
                    NavigationUtil.toWaterRecharge(mContext, 3);
                    break;
                case 11:
                    if (!TextUtils.isEmpty(resourceId)) {
                        bundle.putInt("intent_key_store_id", Integer.parseInt(resourceId));
                        NavigationUtil.toShopHome(mContext, bundle);
                    }

                    break;
                case 12:
                    if (!TextUtils.isEmpty(resourceId)) {
                        if ("2".equals(parentId)) {
                            bundle.putInt("intent_key_goods_id", Integer.parseInt(resourceId));
                            NavigationUtil.toProductDetail(mContext, bundle);
                        } else if ("1".equals(parentId)) {
                            bundle.putInt("intent_key_area_id", Integer.parseInt(resourceId));
                            NavigationUtil.toTwoLevel(mContext, bundle);
                        }
                    }
                    break;
                case 13:
                    NavigationUtil.toSign(mContext);
                    break;
                case 14:
                    if (!TextUtils.isEmpty(resourceId)) {
                        // Cases 14 and 15 share the same shape and differ in the key_auction_type
                        // value (222 here, 111 below) and in which detail screen linkTo "2" opens.
                        // linkTo "1" opens the auction list filtered by goods type in both cases.
                        bundle.putInt("key_auction_type", 222);
                        if (parentId.equals("1")) {
                            bundle.putInt("key_goodsTypeId", Integer.parseInt(resourceId));
                            NavigationUtil.toAuctionActivity(mContext, bundle);

                        } else if (parentId.equals("2")) {
                            bundle.putInt("key_auction_id", Integer.parseInt(resourceId));
                            NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);

                        }
                    }
                    break;
                case 15:
                    if (!TextUtils.isEmpty(resourceId)) {

                        bundle.putInt("key_auction_type", 111);
                        if (parentId.equals("1")) {
                            bundle.putInt("key_goodsTypeId", Integer.parseInt(resourceId));
                            NavigationUtil.toAuctionActivity(mContext, bundle);
                        } else if (parentId.equals("2")) {
                            bundle.putInt("key_auction_id", Integer.parseInt(resourceId));
                            NavigationUtil.toAuctionDetailActivity(mContext, bundle);

                        }


                    }
                    break;
                case 16:
                    // Unlike most cases, resourceId is stored as a String without parsing, so an
                    // empty id is passed through unchanged.
                    bundle.putString("intent_key_goods_id", resourceId);
                    NavigationUtil.toShakAward(mContext, bundle);
                    break;
                case 17:
                    // linkTo "1" opens the main screen on tab position 3 with a fixed forum id of
                    // 1.
                    if (parentId.equals("1")) {

                        bundle.putInt("intent_key_fragment_pos", 3);
                        bundle.putInt("intent_key_forum_id", 1);
                        NavigationUtil.toMain(mContext, bundle);
                    } else {
                        if (parentId.equals("2")) {
                            // Returning here skips the final finish(). The Activity stays open
                            // while getForumMoudleDetailById loads, and its result either reopens
                            // the ad flow or goes to the view's checkForumMoudle.
                            getForumMoudleDetailById(resourceId);
                            return;
                        }
                    }
                    break;
                case 18:
                    if (!TextUtils.isEmpty(resourceId)) {
                        bundle.putInt("forum_post_id", Integer.parseInt(resourceId));
                        // Finishes and returns explicitly when an id exists; an empty id falls
                        // through to the shared finish() with no navigation.
                        NavigationUtil.toForumDetail(mContext, bundle);
                        mContext.finish();
                        return;
                    }
                    break;
                case 19:
                    bundle.putInt("intent_key_fragment_pos", 4);
                    NavigationUtil.toMain(mContext, bundle);
                    break;
                case 20:
                    NavigationUtil.toBalance1(mContext);
                    mContext.finish();
                    break;
                case 21:
                    NavigationUtil.toBalanceRecharge1(mContext, null);
                    mContext.finish();
                    break;
                case 22:
                    NavigationUtil.toRefund1(mContext, null);
                    mContext.finish();
                    break;
                case 23:
                    NavigationUtil.toAllCouponsActivity(mContext);
                    break;
                case 24:
                    NavigationUtil.toAllRedEnvelope(mContext);
                    mContext.finish();
                    break;
                case 25:
                    NavigationUtil.toCatFood(mContext);

                    break;
                case 26:
                    NavigationUtil.toInviteMain(mContext);
                    break;
                case 27:
                    NavigationUtil.toMessageMain(mContext);
                    break;
                case 28:
                    if (!TextUtils.isEmpty(resourceId)) {
                        bundle.putString("resourcesId", resourceId);
                        // The web page is opened with a null URL; the page is identified only by
                        // the resourcesId extra.
                        NavigationUtil.toHtml5(mContext, null, bundle);
                        mContext.finish();
                        return;
                    }

                    break;
                case 29:
                    // Cases 29 and 30 require a logged-in user. Otherwise the login screen opens
                    // and this page closes before any request is made.
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(mContext);
                        mContext.finish();
                        return;
                    }
                    if (!TextUtils.isEmpty(resourceId)) {
                        // Returning keeps the Activity open. It closes later from the success
                        // dialog's button or from praserError, unless one of the error codes
                        // listed there is returned.
                        directGetCoupon(resourceId);
                        return;
                    }
                    break;
                case 30:
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(mContext);
                        mContext.finish();
                        return;
                    }
                    if (!TextUtils.isEmpty(resourceId)) {
                        directGetRedBag(resourceId);
                        return;
                    }
                    break;
                case 31:
                    // Cases 31 and 32 cast mContext to BaseActivity, so these module ids need a
                    // BaseActivity host or the cast throws ClassCastException.
                    NavigationUtil.toShoppingCart((BaseActivity) mContext);
                    break;
                case 32:
                    NavigationUtil.toScan((BaseActivity) mContext);
                    break;
                case 33:
                    //直播
                    bundle.putInt("intent_key_index", Integer.parseInt(resourceId));
                    bundle.putInt("intent_key_type", 2);
                    NavigationUtil.toFMCardDetail(mContext, bundle);
                    mContext.finish();
                    break;
                case 34:
                    if (!TextUtils.isEmpty(resourceId)) {
                        NavigationUtil.toLogisticsDetail(mContext, Integer.parseInt(resourceId));
                    }
                    break;
                case 35:
                    // An empty id closes the page early. Otherwise linkTo "1" passes the id as an
                    // int and linkTo "2" passes it as the raw string.
                    if (TextUtils.isEmpty(resourceId)) {
                        mContext.finish();
                        return;
                    }
                    if (parentId.equals("1")) {
                        NavigationUtil.toLiveTvActivity(mContext, Integer.parseInt(resourceId));
                    } else if (parentId.equals("2")) {
                        NavigationUtil.toLiveTvDetailActivity(mContext, resourceId);
                    }
                    break;
                // An unrecognised module id navigates nowhere and only closes the page.
                default:
                    break;
            }

        }
        mContext.finish();
    }

    /**
     * The util receives subTips before tips, the reverse of this method's parameter order. Both
     * callers pass (success title, success hint, continue text), so the continue text lands in the
     * util's third argument.
     */
    public void showCouponDialog(String title, String tips, String subTips) {
        DialogUtil.signSuccessDialog(mContext, title, subTips, tips, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the dialog's next button reacts. It posts an EventBean with code 4, closes
                // the Activity and dismisses the dialog, so any other click leaves both open.
                if (view.getId() == R.id.reward_success_dialog_next_tv) {
                    EventBusUtil.postEvent(new EventBean<Object>(4));
                    mContext.finish();
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void directGetCoupon(final String id) {
        // Turns on the view's error dialog before the request; directGetRedBag does not do this.
        contractView.setNeedErrorDialog(true);
        // Sends the logged-in uid with the parsed coupon id. transformerBaseJson maps the response
        // to a Boolean, and the retry transformer receives the view.
        addSubscribe(userService.obtainCoupons(LoginManager.getUid(), Integer.parseInt(id))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The success dialog is shown for any emitted Boolean, without checking
                        // whether it is true.
                        super.onNext(aBoolean);
                        String successString = mContext.getString(R.string.get_coupon_success);
                        String successSubString = mContext.getString(R.string.get_coupon_tips_success);
                        String success_tips = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(successString, successSubString, success_tips);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        praserError(e);
                    }
                }));
    }

    /**
     * ApiException codes 30016 to 30019 return without closing the page, so the user stays on it
     * after the observer's default error handling. Any other ApiException code, and any other
     * throwable type, finishes the Activity if it is not already finishing.
     */
    private void praserError(Throwable e) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            switch (code) {
                case 30017:
                case 30018:
                case 30016:
                case 30019:
                    return;
                default:
                    break;
            }
        }
        if (mContext != null && !mContext.isFinishing()) {
            mContext.finish();
        }
    }

    @Override
    public void directGetRedBag(final String id) {

        // Sends only the parsed id, with no uid argument, and otherwise follows the same map,
        // retry and dialog path as directGetCoupon, using the red-envelope strings.
        addSubscribe(userService.obtainRedEnvelope(Integer.parseInt(id))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);

                        String successString = mContext.getString(R.string.get_redbag_success);
                        String successSubString = mContext.getString(R.string.get_redbag_tips_success);
                        String success_tips = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(successString, successSubString, success_tips);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        praserError(e);
                    }
                }));
    }


    @Override
    public void getFmPostDetail(final int postId) {
        // The destination is built from the postId argument, not from the response, so the request
        // only gates navigation on a successful fetch. The page closes on both success and error.
        addSubscribe(fmService.getForumDetailInfo(postId, 0)
                .map(RxUtil.<PostDetailInfo>transformerJson())
                .compose(RxUtil.<PostDetailInfo>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<PostDetailInfo>() {
                    @Override
                    public void onNext(PostDetailInfo postDetailInfo) {
                        super.onNext(postDetailInfo);
                        postDetailInfo.getType();
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_index", postId);
                        NavigationUtil.toFMCardDetail(mContext, bundle);
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mContext.finish();
                    }
                }));
    }

    @Override
    public void getForumCartDetailById(String id) {
        // Uses the view-less retry transformer and adds a loading indicator driven by the view. On
        // success the result goes to the view's checkCartPermission, and this method never closes
        // the page itself.
        addSubscribe(forumService.getForumDetailInfo(Integer.parseInt(id), 0)
                .map(RxUtil.<ForumDetailInfo>transformerJson())
                .compose(RxUtil.<ForumDetailInfo>transformerRetryWhen())
                .compose(RxUtil.<ForumDetailInfo>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailInfo>() {
                    @Override
                    public void onNext(ForumDetailInfo forumDetailInfo) {
                        super.onNext(forumDetailInfo);
                        contractView.checkCartPermission(forumDetailInfo);

                    }
                }));


    }

    @Override
    public void getForumMoudleDetailById(String id) {
        addSubscribe(forumService.getForumHomeData(id)
                .map(RxUtil.<ForumDetailBaseInfoBean>transformerJson())
                .compose(RxUtil.<ForumDetailBaseInfoBean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailBaseInfoBean>() {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean forumDetailBaseInfoBean) {
                        super.onNext(forumDetailBaseInfoBean);
                        // A null result does nothing. When the module carries a link object whose
                        // linkType is "0", the ad flow is reopened with that link instead of
                        // showing the module, and the string comparison requires getLinkType to be
                        // non-null.
                        if (forumDetailBaseInfoBean != null) {
                            AdInfo linkObj = forumDetailBaseInfoBean.getLinkObj();
                            if (linkObj != null && linkObj.getLinkType().equals("0")) {

                                NavigationUtil.toCommonAd(mContext, linkObj);
                                return;
                            }
                            contractView.checkForumMoudle(forumDetailBaseInfoBean);
                        }
                    }
                }));
    }

    /**
     * Decides whether a post or module can be opened directly or needs a server permission check.
     * Post beans map to type 1 and module beans to type 0; any other subclass gives -1. An id of 0
     * or a type of -1 returns without navigating or closing the page.
     */
    public void checkCartPermission(Context context, ForumBaseBean obj) {
        int mPostId = obj.getId();
        int prerogativeCert_edit = obj.getIsCertificationBrowse();
        int prerogativeCert_check = obj.getIsSignInBrowse();
        int prerogativeUser_growth = obj.getUserLevelBrowse();
        int prerogativeLabel = obj.getIsLabelBrowse();

        int type = -1;
        if (obj instanceof ForumDetailPostItemBean || obj instanceof ForumDetailInfo) {
            //子板块中的帖子跳转帖子详情
            type = 1;
        } else if (obj instanceof ForumModuleChildItem || obj instanceof ForumDetailBaseInfoBean) {
            //子板块
            type = 0;
        }


        if (mPostId == 0 || type == -1) {
            return;
        }

        boolean jump = false;
        // The four browse flags are summed, so any positive total, such as 0+0+2+0=2, requires a
        // permission check. A total of 0 opens the detail at once.
        if (prerogativeCert_edit + prerogativeCert_check + prerogativeUser_growth + prerogativeLabel > 0) {
            jump = true;
        }
        if (!jump) {
            //开放游览权益
            toJumpDetail(mContext, type, mPostId);
            return;
        }

        // A permission check needs a logged-in user. Otherwise the login screen opens with request
        // value 1 and this page closes.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 1);
            mContext.finish();
            return;
        }

        //只要其中一个权益开启，则需调用接口验证
        final int postFlag = type;
        // Sends the id as a string with a fixed "0" and the type as "0" or "1". The type is copied
        // into a final local so the anonymous observer can read it.
        addSubscribe(forumService.checkPostingPermissions(String.valueOf(mPostId), "0", String.valueOf(type))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Any emitted value leads to the detail screen, whatever the Boolean
                        // holds. An error closes the page without navigating.
                        toJumpDetail(mContext, postFlag, mPostId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mContext.finish();
                    }
                }));
    }

    /**
     * Type 1 passes the id as an int under forum_post_id, and every other type passes it as a
     * String under intent_key_forum_id. Both paths close the Activity afterwards.
     */
    public void toJumpDetail(Context context, int type, int postId) {
        Bundle bundle = new Bundle();
        // 0：子板块 1：帖子详情
        if (type == 1) {
            bundle.putInt("forum_post_id", postId);
            NavigationUtil.toForumDetail(mContext, bundle);
        } else {
            bundle.putString("intent_key_forum_id", String.valueOf(postId));
            NavigationUtil.toForumModuleDetail(mContext, bundle);
        }
        mContext.finish();
    }

    public void getAuthenticationState() {
        // A null result only closes the page. Otherwise hasAuthentication chooses the result
        // screen or the authentication screen, and the page closes in every outcome.
        addSubscribe(RetrofitManager.getInstance().getUserService().getUserAuthState()
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean countBean) {
                        super.onNext(countBean);
                        if (countBean != null) {
                            if (countBean.getHasAuthentication()) {
                                NavigationUtil.realNameAuthenticationResult(mContext);
                            } else
                                NavigationUtil.realNameAuthentication(mContext);
                        }
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to the view for display instead of to the observer's
                        // default handling, then the page closes.
                        contractView.showErrorCallback(e);
                        mContext.finish();
                    }
                }));
    }

    public void toAuth() {
        // A cached user with a non-empty identity id goes straight to the result screen. Otherwise
        // the server state is fetched through getAuthenticationState, which closes the page
        // itself. This subscription is not registered with addSubscribe.
        LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                super.onNext(userInfo);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdentityId())) {
                    NavigationUtil.realNameAuthenticationResult(mContext);
                    mContext.finish();
                } else {
                    getAuthenticationState();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mContext.finish();
            }
        });
    }

    @Override
    public void userActionLog(BaseAdBean baseAdBean) {
        // Fire-and-forget logging. The subscription is not registered with addSubscribe, and the
        // empty observer means neither success nor failure changes navigation or the Activity.
        apiService.userActionLog("mongodbLog",
                baseAdBean.getActionType(),
                baseAdBean.getActionId(),
                baseAdBean.getActionModule(),
                baseAdBean.getActionCode())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<>());
    }

}
