/*
 * Sends a receiveGoods request through the shared user service. The response is unwrapped from the
 * base JSON wrapper into a Boolean and passed through RxUtil's retry transformer. Errors are
 * printed, and the Disposable is registered with the RxPresenter through addSubscribe.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class InvokeGoodsPresenter extends RxPresenter implements InvokeGoodsContract.Presenter {
    private String orderId;

    public InvokeGoodsPresenter(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void invokeGoods(String route1, String route2, String params) {
        // The request is built with the fixed routes "gdmmOrder" and "receiveGoods", followed by
        // params.
        Disposable disposable = RetrofitManager.getInstance().getUserService().invokeGoods("gdmmOrder",
                "receiveGoods", params)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean baseJsonCallback) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // Registering here keeps the presenter holding every subscription it started.
        addSubscribe(disposable);
    }

    @Override
    public void getData() {

    }
}
