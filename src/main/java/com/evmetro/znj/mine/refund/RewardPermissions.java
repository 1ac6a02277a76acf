/*
 * Gates two navigation flows behind server permission checks: rewarding another user, and opening
 * a forum post or module detail. Each flow checks login first, ignores repeat taps while a check
 * is pending by using a boolean flag reset in onNext or onError, and navigates when the server
 * returns a value. Errors go to parserError, which shows a dialog for ApiException codes 30016 to
 * 30019 leading to sign-in, authentication, medal or tag screens, and a toast for other codes.
 * cancel disposes the stored subscriptions.
 */
package com.evmetro.znj.mine.refund;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

public class RewardPermissions {

    /**
     * 打赏权限是否正在验证中，防止快速点击多次验证
     */
    private boolean isRewardChecking = false;
    /**
     * Reward check subscription, kept for cancel.
     */
    private SimpleDisposableObserver<Boolean> disposable;
    /**
     * Forum permission check subscription, kept for cancel.
     */
    SimpleDisposableObserver<Boolean> postDisposableObserver;
    /**
     * Auth-state subscription started from the authentication dialog, kept for cancel.
     */
    SimpleDisposableObserver disposableObserver;
    /**
     * Blocks repeat forum checks the same way isRewardChecking blocks reward checks.
     */
    private boolean isForumChecking = false;


    /**
     * Steps run in order: login, then no self-reward, then no duplicate pending check, then the
     * server check. Only that last step sets the flag.
     */
    public void toReward(final Activity activity, final RewardBean rewardBean) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(activity, 1);
            return;
        }else {
            String currentUserId = String.valueOf(LoginManager.getUid());
            // Compares the uid as a string, since getUserId is compared with equals against
            // String.valueOf of the uid.
            if (currentUserId.equals(rewardBean.getUserId())) {
                ToastUtil.showShortToast(R.string.product_detail_reward_tips);
                return;
            }
            if (isRewardChecking) {
                return;
            }
            isRewardChecking = true;
            //验证权限
            disposable = RetrofitManager.getInstance()
                    .getUserService()
                    .checkReward(String.valueOf(rewardBean.getType()), rewardBean.getUserId())
                    .map(RxUtil.<Boolean> transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen())
                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean value) {
                            isRewardChecking = false;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("key_reward_bean", rewardBean);
                            NavigationUtil.toRewardDoActivity(activity, bundle);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isRewardChecking = false;
                            parserError(e, activity);
                        }
                    });
        }
    }

    /**
     * The context must be a BaseActivity when login or a permission check is needed, because it is
     * cast for those paths.
     */
    public void checkCartPermission(final Context mContext, ForumBaseBean bean) {
        final int mPostId = bean.getId();
        int isCertificationBrowse = bean.getIsCertificationBrowse();
        int isSignInBrowse = bean.getIsSignInBrowse();
        int userLevelBrowse = bean.getUserLevelBrowse();
        int isLabelBrowse = bean.getIsLabelBrowse();
        final int postFlag;
        // postFlag 0 means module detail, 1 means post detail and -1 means an unsupported type.
        // ForumDetailInfo maps getForumDetailIntoModule 0 to 1 and any other value to 0.
        if (bean instanceof ForumModuleChildItem || bean instanceof ForumDetailBaseInfoBean) {
            postFlag = 0;
        } else if (bean instanceof ForumDetailPostItemBean) {
            postFlag = 1;
        }else if (bean instanceof ForumDetailInfo){
            postFlag = ((ForumDetailInfo) bean).getForumDetailIntoModule() == 0 ? 1 : 0;
        }
        else {
            postFlag = -1;
        }
        // Any positive restriction triggers the check. For example, 0+1+0+0=1 needs verification,
        // while all zeros jumps straight to detail without even requiring login.
        boolean needVerifyStatus = isCertificationBrowse + isSignInBrowse + userLevelBrowse + isLabelBrowse > 0;
        // A post id of 0 or an unsupported bean type does nothing at all.
        if (mPostId == 0 || postFlag == -1) {
            return;
        }
        if (!needVerifyStatus) {
            toJumpDetail(mContext, postFlag, mPostId);
            return;
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity)mContext, 1);
            return;
        }
        if(isForumChecking){
            return;
        }
        isForumChecking = true;
        // Sends the id, a fixed "0" and postFlag as strings. Any emitted value counts as
        // permission.
        postDisposableObserver = RetrofitManager.getInstance().getForumService()
                .checkPostingPermissions(String.valueOf(mPostId),"0",String.valueOf(postFlag))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        isForumChecking = false;
                        toJumpDetail(mContext,postFlag, mPostId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isForumChecking = false;
                        parserError(e, (BaseActivity) mContext);
                    }

                });
    }

    /**
     * postFlag 1 opens post detail with the id as an int under "forum_post_id". Any other value
     * opens module detail with the id as a string under "intent_key_forum_id".
     */
    public void toJumpDetail(Context context,int postFlag,int mPostId){
        Bundle bundle = new Bundle();
        if (postFlag == 1) {
            bundle.putInt("forum_post_id", mPostId);
            NavigationUtil.toForumDetail(context, bundle);
        } else {
            bundle.putString("intent_key_forum_id", String.valueOf(mPostId));
            NavigationUtil.toForumModuleDetail(context, bundle);
        }
    }

    /**
     * Only ApiException is handled, so other errors show nothing. Each of the four codes gets a
     * confirm dialog whose button leads to its screen; 30016 goes through toAuth first.
     */
    private void parserError(Throwable e, final Activity activity) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            final int code = exception.getCode();
            String displayMessage = exception.getDisplayMessage();
            if (code == 30017) {
                DialogUtil.showConfirmDialog(activity, displayMessage,
                        "去签到", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                NavigationUtil.toSign(activity);
                            }
                        });
            } else if (code == 30016) {
                DialogUtil.showConfirmDialog(activity, displayMessage,
                        "去认证", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                toAuth(activity);
                            }
                        });
            } else if (code == 30018) {
                DialogUtil.showConfirmDialog(activity, displayMessage,
                        "去升级", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                NavigationUtil.toMyMedal(activity);
                            }
                        });
            }else if (code == 30019) {
                DialogUtil.showConfirmDialog(activity, displayMessage,
                        "去申请", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                NavigationUtil.toTagsActivity(activity);
                            }
                        });
            } else {
                // Falls back to the network-error string when the server message is empty.
                ToastUtil.showShortToast(StringUtils.isEmpty(displayMessage) ? StringUtils
                        .getString(ZNJApplication.getInstance().getContext(), R.string
                                .state_network_error) : displayMessage);
            }
        }
    }


    /**
     * Opens the authentication result page when the server says the user is authenticated, and the
     * authentication page otherwise. The context must be an Activity.
     */
    private void getAuthenticationState(final Context mContext) {
        disposableObserver=RetrofitManager.getInstance()
                .getUserService()
                .getUserAuthState()
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean object) {
                        super.onNext(object);
                        if (object != null) {
                            if (object.getHasAuthentication()) {
                                NavigationUtil.realNameAuthenticationResult((Activity)mContext);
                            } else {
                                NavigationUtil.realNameAuthentication((Activity)mContext);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            ToastUtil.showShortToast(apiException.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 检查账号认证状态
     */
    private void toAuth(final Context mContext) {
        // A non-empty authentication name on the user info goes straight to the result page.
        // Without one, the server is asked via getAuthenticationState.
        LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {

            @Override
            public void onNext(UserInfo userInfo) {
                super.onNext(userInfo);
                if (userInfo != null && !TextUtils.isEmpty((userInfo.getAuthenticationName()))) {
                    NavigationUtil.realNameAuthenticationResult((Activity)mContext);
                } else {
                    //未认证或正在审核
                    getAuthenticationState(mContext);
                }
            }

        });
    }

    /**
     * Each stored observer is disposed if present. Fields that were never assigned are skipped.
     */
    public void cancel(){
        if(disposable != null){
            disposable.dispose();
        }
        if(disposableObserver != null){
            disposableObserver.dispose();
        }
        if(postDisposableObserver != null){
            postDisposableObserver.dispose();
        }
    }
}
