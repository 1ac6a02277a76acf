/*
 * Base observer whose onNext and onComplete do nothing. onError sends the error to a view when one
 * was given; otherwise it shows an ApiException's display message as a toast, and logs any other
 * error.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * 订阅者基类：出错时交给页面显示错误信息；没有页面时显示服务端返回的错误信息
 */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    /**
     * Stays null with the no-argument constructor, which selects the toast-or-log path.
     */
    private BaseView mView;

    public SimpleDisposableObserver() {
    }

    public SimpleDisposableObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // A view takes priority and handles every error type, so, for example, a
        // BaseWithDialogFragment view gets its code dialogs.
        if (mView != null) {
            mView.showErrorCallback(e);
        } else if (e instanceof ApiException && !StringUtils.isEmpty(((ApiException) e).getDisplayMessage())) {
            ToastUtil.showShortToast(((ApiException) e).getDisplayMessage());
        } else {
            // Non-API errors and API errors with an empty message are only logged, so the user
            // sees nothing.
            Logger.e(e, "request error");
        }
    }

    @Override
    public void onComplete() {
    }
}
