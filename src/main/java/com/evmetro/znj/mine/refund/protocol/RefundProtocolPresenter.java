/*
 * Fetches the refund protocol text and passes it to the view. queryRefundProtocol requests the
 * "backxy" list from UserService and turns the JSON response into ProtocolInfo items. It then
 * emits the content of the first item titled "backxy", applies the retry transformer built with
 * the view, and delivers the value to mView.showContent. The resulting observer is registered
 * through addSubscribe from RxPresenter.
 */
package com.evmetro.znj.mine.refund.protocol;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class RefundProtocolPresenter extends RxPresenter implements RefundProtocolContract.Presenter {

    private final UserService mApiservice;

    RefundProtocolContract.View mView;

    public RefundProtocolPresenter(RefundProtocolContract.View view) {
        this.mView = view;
        mApiservice = RetrofitManager.getInstance().getUserService();
    }

    @Override public void queryRefundProtocol() {
        addSubscribe(
                mApiservice.getRefundProtocol("backxy")
                        .map(RxUtil.<List<ProtocolInfo>>transformerJson())
                        .flatMap(new Function<List<ProtocolInfo>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(@NonNull List<ProtocolInfo> protocolInfos) throws Exception {
                                // An empty list, or a list with no matching title, completes the
                                // stream without a value, so showContent is not called.
                                if (ListUtils.isEmpty(protocolInfos)) {
                                    return Observable.empty();
                                }
                                for (ProtocolInfo protocolInfo : protocolInfos) {
                                    // Only the first match counts; any later items titled "backxy"
                                    // are ignored.
                                    if ("backxy".equals(protocolInfo.getTitle())) {
                                        return Observable.just(protocolInfo.getContent());
                                    }
                                }
                                return Observable.empty();
                            }
                        })
                        .compose(RxUtil.<String>transformerRetryWhen(mView))
                        .subscribeWith(new SimpleDisposableObserver<String>() {
                            @Override public void onNext(String content) {
                                mView.showContent(content);
                            }
                        }));
    }
}
