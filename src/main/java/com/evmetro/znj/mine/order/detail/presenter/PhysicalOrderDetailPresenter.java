/*
 * Runs the physical order detail screen, holding only the view and the shared user service. Each
 * of its three requests follows the same chain: call the service with the "gdmmOrder" route and
 * unwrap the JSON response. It then applies RxUtil's retry and a loading indicator bound to the
 * view, passes the result to one view method and registers the observer with addSubscribe. The
 * order id arrives with each call rather than being stored.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class PhysicalOrderDetailPresenter extends RxPresenter implements PhysicalOrderDetailContract.Presenter {
    private PhysicalOrderDetailContract.View mView;
    private UserService mUserService;

    public PhysicalOrderDetailPresenter(PhysicalOrderDetailContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void queryOrderDetail(int orderId) {
        // The int id is sent as a string, for example 7 as "7".
        SimpleDisposableObserver<OrderDetailInfo> disposableObserver = mUserService.queryOrderDetail("gdmmOrder",
                "" + orderId)
                .map(RxUtil.<OrderDetailInfo>transformerJson())
                .compose(RxUtil.<OrderDetailInfo>transformerRetryWhen())
                .compose(RxUtil.<OrderDetailInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo orderDetailInfo) {
                        // The base observer's onNext runs before the view is updated.
                        super.onNext(orderDetailInfo);
                        mView.showContent(orderDetailInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void invokeGoods(int orderId) {
        // The id goes out as the parameter string of the receiveGoods route, and the unwrapped
        // response is the product list passed to showConfirmReceiptGoodsSuccess.
        SimpleDisposableObserver<List<ProductInfo>> disposableObserver = mUserService.invokeGoods("gdmmOrder",
                "receiveGoods", "" + orderId)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                    @Override
                    public void onNext(List<ProductInfo> infos) {
                        super.onNext(infos);
                        mView.showConfirmReceiptGoodsSuccess(infos);
                    }
                });
        addSubscribe(disposableObserver);
    }

    @Override
    public void deleteOrder(int id) {
        SimpleDisposableObserver<Boolean> disposableObserver = mUserService.deleteOrder("gdmmOrder", id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.showDeleteSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Maps API error codes to toasts after the base handling: 1001 shows the
                        // user-number message and 1004 the login-timeout message. Any other code
                        // shows nothing more.
                        int code = ((ApiException) t).getCode();
                        switch (code) {
                            case 1001:
                                ToastUtil.showShortToast("用户编号不正确");
                                break;

                            case 1004:
                                ToastUtil.showShortToast("登录超时");
                                break;
                        }
                    }
                });
        addSubscribe(disposableObserver);
    }
}
