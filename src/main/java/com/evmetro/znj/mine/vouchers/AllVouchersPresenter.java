/*
 * Loads a page of vouchers from the user service and pushes the parsed list to the view. The
 * request passes through JSON conversion, a retry rule and a loading indicator, each built with
 * the view. The subscription is registered with addSubscribe so RxPresenter holds it.
 */
package com.evmetro.znj.mine.vouchers;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class AllVouchersPresenter extends RxPresenter implements AllVouchersContract.Presenter {

    private AllVouchersContract.View mView;
    private final UserService mApiService;

    public AllVouchersPresenter(AllVouchersContract.View view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getVouchersList(int status, int currentPage, int pageSize) {
        // The first argument is a fixed string sent with every request; status, page and size pass
        // through unchanged. onNext hands the list straight to showContent.
        addSubscribe(mApiService.getVoucherList("gdmmGoodsCard", status, currentPage, pageSize)
                .map(RxUtil.<List<VouchersItem>>transformerJson())
                .compose(RxUtil.<List<VouchersItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<VouchersItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<VouchersItem>>(mView) {
                    @Override
                    public void onNext(List<VouchersItem> vouchersItems) {
                        mView.showContent(vouchersItems);
                    }
                }));
    }
}
