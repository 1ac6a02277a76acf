/*
 * Asks the user service whether a payment password exists and reports the answer to the account
 * screen as a boolean. The view is held from construction and the service comes from the shared
 * Retrofit manager. Each call to getPaymentPasswordState adds one more subscription to the
 * presenter.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class AccountPresenter extends RxPresenter implements AccountContract.Presenter {

    private AccountContract.AccountAndSecurityView accountAndSecurityView;

    private final UserService mUserService;

    public AccountPresenter(AccountContract.AccountAndSecurityView accountAndSecurityView) {
        this.accountAndSecurityView = accountAndSecurityView;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getPaymentPasswordState() {
        // The response is unwrapped, retried and shown with a loading indicator. Any emitted value
        // marks the password as set, whatever the Boolean holds. An error that reaches this
        // observer marks it as not set without calling super.onError.
        addSubscribe(mUserService.checkPaymentPasswordIsExist()
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(accountAndSecurityView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        accountAndSecurityView.showPaymentPasswordState(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        accountAndSecurityView.showPaymentPasswordState(false);
                    }
                }));
    }
}
