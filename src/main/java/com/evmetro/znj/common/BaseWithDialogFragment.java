/*
 * Adds to the base fragment's error handling. An API error with one of four listed codes shows a
 * confirm dialog whose button opens another screen. Every other error, and any error that arrives
 * while the fragment has no activity, goes to the superclass handler. The authentication case
 * first loads the current user and then picks which authentication screen to open.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.text.TextUtils;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 出错时按错误码弹出引导对话框（去签到、去认证、去升级、去申请）的 Fragment 基类
 */
public abstract class BaseWithDialogFragment<T extends BasePresenter> extends BaseFragment<T> {

    @Override
    public void showErrorCallback(Throwable e) {
        final Activity activity = getActivity();
        // Only ApiException carries a code to switch on, and a fragment with no activity has
        // nowhere to show a dialog.
        if (activity == null || !(e instanceof ApiException)) {
            super.showErrorCallback(e);
            return;
        }
        ApiException exception = (ApiException) e;
        // The server's display message becomes the dialog text, and each code below supplies its
        // own button label and action.
        String message = exception.getDisplayMessage();
        switch (exception.getCode()) {
            case 30016:
                DialogUtil.showConfirmDialog(activity, message, "去认证", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        // toAuth is asynchronous, so the confirm click only starts a user-info
                        // lookup, and the screen opens when that lookup returns.
                        toAuth(activity);
                    }
                });
                break;
            case 30017:
                DialogUtil.showConfirmDialog(activity, message, "去签到", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.toSign(activity);
                    }
                });
                break;
            case 30018:
                DialogUtil.showConfirmDialog(activity, message, "去升级", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.toMyMedal(activity);
                    }
                });
                break;
            case 30019:
                DialogUtil.showConfirmDialog(activity, message, "去申请", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.toTagsActivity(activity);
                    }
                });
                break;
            // Any code not listed, for example 30020, keeps the superclass behaviour.
            default:
                super.showErrorCallback(e);
                break;
        }
    }

    /**
     * Gets the current user and picks a screen from it: a non-empty identity id opens the
     * authentication result page, while a null user or an empty id opens the authentication page.
     * The observer has no view, so a lookup error is shown as a toast or logged, and no screen
     * opens.
     */
    private void toAuth(final Activity activity) {
        LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdentityId())) {
                    NavigationUtil.realNameAuthenticationResult(activity);
                } else {
                    NavigationUtil.realNameAuthentication(activity);
                }
            }
        });
    }
}
