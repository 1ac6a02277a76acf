/*
 * Runs the two red-envelope network requests and hands each decoded result to the view. Both
 * requests use one chain: the service call, then JSON decoding into the bean, then a retry
 * transformer, then an observer whose onNext forwards to the view. Each subscription is registered
 * through addSubscribe.
 */
package com.evmetro.znj.mine.redenvelope;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class AllRedEnvelopePresenter extends RxPresenter implements AllRedEnvelopeContract.Presenter {

    private AllRedEnvelopeContract.View mView;
    private final UserService mApiService;

    public AllRedEnvelopePresenter(AllRedEnvelopeContract.View view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getRedEnvelopeList(String productJson, int type, int currentPage, int pageSize) {
        // The service takes type before productJson, which is the reverse of this method's
        // parameter order; the paging values pass through unchanged.
        addSubscribe(mApiService.getRedEnvelopeInfoList(type, productJson, currentPage, pageSize)
                .map(RxUtil.<RedEnvelopeItem>transformerJson())
                .compose(RxUtil.<RedEnvelopeItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<RedEnvelopeItem>(mView) {
                    @Override
                    public void onNext(RedEnvelopeItem redEnvelopeItem) {
                        mView.showContent(redEnvelopeItem);
                    }
                }));
    }

    @Override
    public void getRedEnvelopeAmount(String productJson) {
        // Unlike the list request, neither the retry transformer nor the observer is given the
        // view here; only the bean's total reaches it.
        addSubscribe(mApiService.getRedEnvelopeTotalCount(productJson)
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        mView.showRedEnvelopeAmount(bean.getTotal());
                    }
                }));
    }
}
