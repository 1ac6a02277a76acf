/*
 * Collects Rx subscriptions in a CompositeDisposable created on first add, and disposes them all
 * on unSubscribe; getData does nothing here.
 */
package com.evmetro.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有订阅，在 unSubscribe 时统一取消
 */
public class RxPresenter implements BasePresenter {

    protected CompositeDisposable mCompositeDisposable;

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getData() {
    }

    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so subscriptions added after
            // unSubscribe are still tracked.
            mCompositeDisposable.clear();
        }
    }
}
