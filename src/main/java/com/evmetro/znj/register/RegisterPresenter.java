/*
 * Drives registration for a RegisterContract.View: sending a verification code, looking up who
 * invited a phone number, and registering followed by logging in. Each call builds an RxJava chain
 * over UserService or the RetrofitManager API service. The chain maps the JSON wrapper to its
 * payload, routes errors through RxUtil.transformError and applies the shared schedulers. The two
 * chains started from the screen's buttons also show a loading indicator on the view. The
 * subscribed observer is handed to addSubscribe from the RxPresenter base, and the constructor
 * registers the presenter with the view before returning.
 */
package com.evmetro.znj.register;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter implements RegisterContract.Presenter {

    /**
     * Fetched once from the RetrofitManager singleton. obtainVerifyCode and register also call
     * that singleton's separate getApiService().
     */
    private final UserService mApiService;
    private RegisterContract.View mRegisterView;

    public RegisterPresenter(RegisterContract.View registerView) {
        mRegisterView = registerView;
        mApiService = RetrofitManager.getInstance().getUserService();
        // The view receives this presenter during construction, so it must already be able to
        // accept setPresenter.
        mRegisterView.setPresenter(this);
    }

    /**
     * Does nothing; the register screen loads no data up front.
     */
    @Override
    public void getData() {

    }

    @Override
    public void obtainVerifyCode(final String phone) {
        // Sends the code and then looks up the inviter for the same phone. The countdown and the
        // inviter display both run in onNext, so the countdown starts only after both requests
        // have produced a value, not as soon as the send call answers.
        SimpleDisposableObserver<InviteInfo> obserable = RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, "sendcode", 330)
                .map(RxUtil.transformerBaseJson())
                .flatMap(new Function<Boolean, ObservableSource<JsonCallback<InviteInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<InviteInfo>> apply(Boolean aBoolean) throws Exception {
                        // The Boolean from the send step is not inspected, so any emitted value,
                        // true or false, starts the lookup.
                        return mApiService.queryInviteer("gdmmInvitationPreRegister", "hasInvitationUid", phone)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<InviteInfo>transformerJson())
                .onErrorResumeNext(RxUtil.<InviteInfo>transformError())
                .compose(RxUtil.<InviteInfo>applySchedulers())
                .compose(RxUtil.<InviteInfo>applyLoadingIndicator(mRegisterView))
                .subscribeWith(new SimpleDisposableObserver<InviteInfo>() {
                    @Override
                    public void onNext(InviteInfo inviteInfo) {
                        mRegisterView.execCountDown();
                        mRegisterView.showInviter(inviteInfo);
                    }
                });
        addSubscribe(obserable);
    }

    @Override
    public void queryInviter(final String phone) {
        // This is the same lookup as in obtainVerifyCode, but run on its own and with no loading
        // indicator on the view.
        SimpleDisposableObserver<InviteInfo> obserable = mApiService.
                queryInviteer("gdmmInvitationPreRegister", "hasInvitationUid", phone)
                .map(RxUtil.<InviteInfo>transformerJson())
                .onErrorResumeNext(RxUtil.<InviteInfo>transformError())
                .compose(RxUtil.<InviteInfo>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<InviteInfo>() {
                    @Override
                    public void onNext(InviteInfo inviteInfo) {
                        mRegisterView.showInviter(inviteInfo);
                    }
                });
        addSubscribe(obserable);
    }

    @Override
    public void register(@NonNull final String phone, @NonNull final String verifyCode,
                         final int inviterType, @Nullable final String inviterPhone,
                         @NonNull final String password) {
        // Runs three steps in order: check the code, create the account, then log in with the same
        // phone and password to get a UserInfo. Each step starts only when the previous one emits.
        SimpleDisposableObserver<UserInfo> observable = RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(Constants.Url.CHECK_VERIFY_CODE, "register", phone, verifyCode)
                .map(RxUtil.transformerBaseJson())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean tokenResult)
                            throws Exception {
                        // The Boolean from checkVerifyCode is not inspected, so any emitted value
                        // moves on to registration. inviterPhone may be null and is passed on
                        // unchanged.
                        return mApiService.register(Constants.Url.REGISTER, 0, phone,
                                verifyCode, inviterType, inviterPhone, password, 2, 330)
                                .map(RxUtil.<Boolean>transformerBaseJson())
                                .subscribeOn(Schedulers.io());
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(@NonNull Boolean registerResult)
                            throws Exception {
                        // The registration Boolean is likewise ignored. onNext does not use the
                        // returned UserInfo and only reports success to the view.
                        return LoginManager.getUserInfo(phone, password);
                    }
                })
                .onErrorResumeNext(RxUtil.<UserInfo>transformError())
                .compose(RxUtil.<UserInfo>applySchedulers())
                .compose(RxUtil.<UserInfo>applyLoadingIndicator(mRegisterView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        mRegisterView.registerSuccess();
                    }
                });
        addSubscribe(observable);
    }
}
