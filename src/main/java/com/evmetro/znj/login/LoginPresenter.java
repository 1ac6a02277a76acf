/*
 * Runs the three login paths for LoginContract.View, all through one subscribeLogin. Plain
 * password login and SMS login call LoginManager directly. Verify-code login first checks the code
 * with VerifyCodePresenter, then does a password login. An ApiException carrying
 * CODE_NEED_VERIFY_PHONE sends the view to SMS verification instead of showing an error.
 * obtainVerifyCode needs the IllegalPhoneView that the activity sets when that fragment attaches.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginPresenter extends VerifyCodePresenter implements LoginContract.Presenter {

    /**
     * 服务端要求短信验证（更换设备登录）
     */
    static final int CODE_NEED_VERIFY_PHONE = 10007;

    private LoginContract.View mView;

    /**
     * Null until the activity attaches the verification fragment.
     */
    private LoginContract.IllegalPhoneView mIllegalPhoneView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    void setIllegalPhoneView(LoginContract.IllegalPhoneView view) {
        mIllegalPhoneView = view;
        // Also gives the fragment this presenter, so it can ask for codes.
        view.setPresenter(this);
    }

    @Override
    public void login(final String phone, final String password) {
        subscribeLogin(LoginManager.getUserInfo(phone, password), phone, password);
    }

    @Override
    public void loginWithVerifyCode(final String phone, final String password, String verifyCode) {
        // The password login runs only after the code check emits; if the check fails, that error
        // reaches onError.
        subscribeLogin(checkVCode(phone, verifyCode)
                .flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(Boolean result) throws Exception {
                        return LoginManager.getUserInfo(phone, password);
                    }
                }), phone, password);
    }

    @Override
    public void loginWithSms(String phone, String verifyCode) {
        // The SMS code goes in the password slot, and also reaches needVerifyPhone as the password
        // if verification is asked for.
        subscribeLogin(LoginManager.getUserInfo(LoginManager.LOGIN_TYPE_PHONE_SMS, phone, verifyCode), phone, verifyCode);
    }

    private void subscribeLogin(Observable<UserInfo> observable, final String phone, final String password) {
        // Errors are transformed first, so the code test in onError sees what transformError
        // emits. Work is put on the configured schedulers and the view's loading indicator is
        // attached.
        addSubscribe(observable
                .onErrorResumeNext(RxUtil.<UserInfo>transformError())
                .compose(RxUtil.<UserInfo>applySchedulers())
                .compose(RxUtil.<UserInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>(mView) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException && ((ApiException) e).getCode() == CODE_NEED_VERIFY_PHONE) {
                            // The loading indicator is hidden here because this path skips
                            // super.onError.
                            mView.hideLoading();
                            mView.needVerifyPhone(phone, password);
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    @Override
    public void obtainVerifyCode(String phone, String type) {
        // With no verification fragment attached yet there is no view to tell, so no code is
        // requested.
        if (mIllegalPhoneView == null) {
            return;
        }
        addSubscribe(obtainVCode(phone, type, mIllegalPhoneView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mIllegalPhoneView) {
                    @Override
                    public void onNext(Boolean result) {
                        mIllegalPhoneView.sendVerifyCodeSuccess();
                    }
                }));
    }
}
