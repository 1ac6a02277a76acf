/*
 * Drives two identity-verification screens through one presenter: a result screen that loads the
 * stored authentication record, and a form screen that submits a name and an id. Each public
 * constructor sets only one of the two views, so each instance serves one screen. Every request is
 * registered with addSubscribe.
 */
package com.evmetro.znj.mine.settings.authentication.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class AuthenticationPresenter extends RxPresenter implements AuthenticationContract.Presenter {

    private AuthenticationContract.ResultView resultView;    //结果页
    private AuthenticationContract.View view;               //认证页
    private final UserService mUserService;

    /**
     * The private constructor only fetches the user service; both public constructors chain to it
     * and leave the other view field null.
     */
    private AuthenticationPresenter() {
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public AuthenticationPresenter(AuthenticationContract.ResultView resultView) {
        this();
        this.resultView = resultView;
    }

    public AuthenticationPresenter(AuthenticationContract.View view) {
        this();
        this.view = view;
    }

    /**
     * Only valid on an instance built with a ResultView. That view is passed to the retry
     * transformer and receives the parsed bean; no loading indicator is applied here.
     */
    @Override
    public void getResultData() {
        addSubscribe(mUserService.getAuthenticationInfo()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(resultView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>() {
                    @Override
                    public void onNext(AuthenticationBean authenticationBean) {
                        super.onNext(authenticationBean);
                        resultView.showContent(authenticationBean);
                    }
                }));
    }

    /**
     * Only valid on an instance built with a View. On success the form moves to the result screen,
     * and errors go to SimpleDisposableObserver, which is given the view.
     */
    @Override
    public void doAuthentication(String name, String id) {
        addSubscribe(mUserService.doAuthentication(name, id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean authenticationBean) {
                        super.onNext(authenticationBean);
                        view.toResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }
}
