/*
 * Builds RxJava observables that call obtainVerifyCode or checkVerifyCode on the shared Retrofit
 * API service and reduce each JSON reply to a Boolean through RxUtil.transformerBaseJson. The
 * overloads differ only in how much handling they add. The plain forms just move the subscription
 * onto the io scheduler. The forms taking a BaseView also map errors through ExceptionEngine,
 * compose RxUtil.applySchedulers and tie a loading indicator to that view. The presenter keeps no
 * state of its own, so each call returns an independent observable.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter {

    /**
     * Does nothing: this presenter loads no data itself and only hands out the observables below.
     */
    @Override
    public void getData() {

    }

    /**
     * Errors reach the subscriber unmapped, and only the subscription is moved to the io
     * scheduler, so the caller must choose the thread on which results are observed.
     */
    public Observable<Boolean> obtainVCode(String phone, String type) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(phone, type)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same request as the two-argument form, but failures pass through
     * ExceptionEngine.handleException before the scheduler and loading-indicator transformers, so
     * the view receives the converted error.
     */
    public Observable<Boolean> obtainVCode(String phone, String type, BaseView view) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(phone, type)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        // Re-emitting as Observable.error keeps the stream ending in an error, now
                        // of the type ExceptionEngine returns.
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(view));
    }

    /**
     * Sends the long token and the constant 330 with the phone and type, and is otherwise handled
     * like the view overload above.
     */
    public Observable<Boolean> obtainVCode(String phone, String type, String longToken, BaseView view) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(phone, type, longToken, 330)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(view));
    }

    /**
     * Like the plain obtainVCode: no error mapping, and only subscribeOn(io) is applied.
     */
    public Observable<Boolean> checkVCode(String phone, String verifyCode) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(phone, verifyCode)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> checkVCode(String phone, String verifyCode, BaseView view) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(phone, verifyCode)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(view));
    }

    /**
     * Parameters arrive as (longToken, verifyCode, phone, type) but are passed on as (longToken,
     * type, verifyCode, phone). Errors are mapped, but there is no loading indicator and only the
     * subscription thread is set.
     */
    public Observable<Boolean> checkVCode(String longToken, String verifyCode, String phone, String type) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(longToken, type, verifyCode, phone)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same reordered call as the four-argument form, plus RxUtil's schedulers and the view's
     * loading indicator.
     */
    public Observable<Boolean> checkVCode(String longToken, String verifyCode, String phone, String type, BaseView view) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(longToken, type, verifyCode, phone)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(view));
    }
}
