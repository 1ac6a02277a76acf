/*
 * Loads one page of a month's trade records for the logged-in user and hands the parsed TradeItem
 * to the view. The request is parsed, retried on failure and shown with the view's loading
 * indicator. It is registered with addSubscribe so the presenter can cancel it later.
 */
package com.evmetro.znj.mine.balance.presenter;

import android.support.annotation.NonNull;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.TradeItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class TradePresenter extends RxPresenter implements TradeContract.Presenter {

    private final TradeContract.View mView;
    private final UserService mUserService;

    public TradePresenter(@NonNull TradeContract.View view) {
        mView = view;
        // The service comes from the RetrofitManager instance once, when the presenter is built.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getTransactionRecord(int monthTimeStamp, int page, int pageSize) {
        // The uid is read from LoginManager at call time, so every request goes out for whoever is
        // logged in then.
        addSubscribe(mUserService.getTransactionRecords(LoginManager.getUid(), monthTimeStamp, page, pageSize)
                .map(RxUtil.<TradeItem>transformerJson())
                .compose(RxUtil.<TradeItem>transformerRetryWhen())
                .compose(RxUtil.<TradeItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<TradeItem>(mView) {
                    @Override
                    public void onNext(TradeItem tradeItem) {
                        // The base observer's onNext runs before the result reaches the view.
                        super.onNext(tradeItem);
                        mView.showContent(tradeItem);
                    }
                }));
    }
}
