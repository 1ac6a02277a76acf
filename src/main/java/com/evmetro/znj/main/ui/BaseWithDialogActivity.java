/*
 * Answers the base activity's requirement hooks with confirmation dialogs whose confirm buttons
 * open the matching screen: sign-in, label application, real-name authentication, medal upgrade,
 * payment password setup or balance recharge. Several dialogs pass the shared dismissCallBack
 * field, which forwards to the overridable dismissCallBack() method so a subclass can react when
 * one closes. Real-name authentication first checks the identity id from LoginManager's user info
 * and only then queries the authentication state over the network, keeping that subscription in
 * disposableObserver so onDestroy can dispose it. A result for request code 5 with a true boolean
 * extra shows a balance tips dialog half a second later.
 */
package com.evmetro.znj.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public abstract class BaseWithDialogActivity<T extends BasePresenter> extends BaseActivity<T> {
    /**
     * Holds only the latest authentication-state request; it stays null until
     * getAuthenticationState first runs.
     */
    SimpleDisposableObserver disposableObserver;
    DismissCallBack dismissCallBack = new DismissCallBack() {
        @Override
        public void callDismiss() {
            BaseWithDialogActivity.this.dismissCallBack();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposableObserver != null) {
            disposableObserver.dispose();
        }
    }

    @Override
    protected void needToSignIn(String message) {
        DialogUtil.showConfirmDialog(mContext, message, "去签到", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toSign(mContext);
            }
        }, dismissCallBack);
    }

    @Override
    protected void needToApplayLabel(String message, final String url) {
        DialogUtil.showConfirmDialog(mContext, message, "去申请", new ConfirmCallBack() {
            @Override
            public void callBack() {
                // When StringUtils.isEmpty reports the url empty, the tags screen opens instead of
                // the web page.
                if (!StringUtils.isEmpty(url)) {
                    NavigationUtil.toHtml5((BaseActivity) mContext, url, null);
                } else {
                    NavigationUtil.toTagsActivity((Activity) mContext);
                }
            }
        }, dismissCallBack);
    }

    @Override
    protected void needToRealNameAuth(String message) {
        DialogUtil.showConfirmDialog(mContext, message, "去认证", new ConfirmCallBack() {
            @Override
            public void callBack() {
                toAuth();
            }
        }, dismissCallBack);
    }

    @Override
    protected void needToResetPayPwd(String message) {
        DialogUtil.showPayPasswordErrorDialog(this, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // The dialog closes before either action, so the retry hook runs with it already
                // dismissed.
                dialog.dismiss();
                switch (view.getId()) {
                    case R.id.dialog_forget_password:
                        NavigationUtil.resetPaymentPasswordForgot(BaseWithDialogActivity.this);
                        break;
                    case R.id.dialog_retry:
                        onRetryInputPayPwd();
                        break;
                }
            }
        });
    }

    /**
     * Empty hook that runs when the retry button of the pay password error dialog is pressed;
     * subclasses override it to react.
     */
    protected void onRetryInputPayPwd() {

    }

    @Override
    protected void neetToUpgradeMedal(String message) {
        DialogUtil.showConfirmDialog(mContext, message, "去升级", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toMyMedal((Activity) mContext);
            }
        }, dismissCallBack);
    }

    /**
     * Returns false and shows the setup dialog when preferences report no payment password, so
     * callers should stop before paying; otherwise it returns true.
     */
    protected boolean checkHasSetPaymentPassword() {
        if (!SharedPreferenceManager.instance().getHasPayPassword()) {
            showSetPaymentPasswordDialog();
            return false;
        }
        return true;
    }

    private void showSetPaymentPasswordDialog() {
        // This dialog passes no dismiss callback, so dismissCallBack() is not wired to it.
        DialogUtil.showConfirmDialog(mContext, "请先设置支付密码", "去设置", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.setPaymentPassword(BaseWithDialogActivity.this);
            }
        });
    }

    /**
     * Empty by default; it is reached through the dismissCallBack field, which the sign-in, label,
     * authentication and medal dialogs pass to DialogUtil.
     */
    public void dismissCallBack() {

    }

    private void getAuthenticationState() {
        // Parses the JSON reply, retries through RxUtil's retry transformer and shows a loading
        // indicator while the request runs. On a non-null reply, an authenticated user goes to the
        // result screen and anyone else to the authentication screen.
        disposableObserver = RetrofitManager.getInstance().getUserService()
                .getUserAuthState()
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .compose(RxUtil.<CommonCountBean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean countBean) {
                        super.onNext(countBean);
                        if (countBean != null) {
                            if (countBean.getHasAuthentication()) {
                                NavigationUtil.realNameAuthenticationResult((Activity) mContext);
                            } else {
                                NavigationUtil.realNameAuthentication((Activity) mContext);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to showErrorCallback, and super.onError is skipped.
                        BaseWithDialogActivity.this.showErrorCallback(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void toAuth() {
        LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                super.onNext(userInfo);
                // A non-empty identity id counts as already authenticated and skips the network
                // check.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdentityId())) {
                    NavigationUtil.realNameAuthenticationResult((Activity) mContext);
                } else {
                    getAuthenticationState();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("intent_key_boolean", false)) {
                // Posting on the decor view delays the dialog by 500 ms rather than showing it
                // inside onActivityResult.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showBalanceTipsDialog(BaseWithDialogActivity.this);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void needToSetPaymentPassword(String message) {
        // The base handling runs first, followed by the same setup dialog that
        // checkHasSetPaymentPassword uses.
        super.needToSetPaymentPassword(message);
        showSetPaymentPasswordDialog();
    }

    @Override
    protected void balanceNotEnough(String message) {
        super.balanceNotEnough(message);
        // The text and button label come from string resources; confirming opens the recharge
        // screen.
        DialogUtil.showConfirmDialog(this,
                StringUtils.getString(this, R.string.bianmin_not_enough_balance),
                StringUtils.getString(this, R.string.bianmin_go_to_charge),
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.toBalanceRecharge(BaseWithDialogActivity.this, null);
                    }
                });
    }
}
