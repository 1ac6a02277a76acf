/*
 * Loads the user's business list and unsubscribes from a business by id, both through UserService.
 * Each request is retried on failure and shows the view's loading indicator. After an unsubscribe,
 * getData runs again, so the view redraws from the list the server returns. Both requests are
 * registered with addSubscribe, so the activity's call to unSubscribe can cancel them.
 */
package com.evmetro.znj.mine.business.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.business.presenter.contract.MyBusinessContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class MyBusinessPresenter extends RxPresenter implements MyBusinessContract.Presenter {

    private final UserService mUserService;
    private final MyBusinessContract.View mView;

    public MyBusinessPresenter(MyBusinessContract.View view) {
        mUserService = RetrofitManager.getInstance().getUserService();
        mView = view;
    }

    /**
     * 我的业务列表
     */
    @Override
    public void getData() {
        // Also called after each unsubscribe, to refresh the list.
        addSubscribe(mUserService.getBusiness()
                .map(RxUtil.<List<BusinessItemBean>>transformerJson())
                .compose(RxUtil.<List<BusinessItemBean>>transformerRetryWhen())
                .compose(RxUtil.<List<BusinessItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<BusinessItemBean>>(mView) {
                    @Override
                    public void onNext(List<BusinessItemBean> list) {
                        super.onNext(list);
                        mView.showContent(list);
                    }
                }));
    }

    @Override
    public void unsubscribeBusiness(int id) {
        // Parsed with transformerBaseJson into a Boolean result, unlike the list request.
        addSubscribe(mUserService.unsubscribeBusiness(id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Any emitted value, true or false, triggers a reload of the whole list
                        // instead of removing one row.
                        getData();
                    }
                }));
    }
}
