/*
 * Submits a return application in two chained steps. The chosen photos go through the inherited
 * compressAndUpload, and the image ids it emits are added to the request sent through UserService.
 * The reply is mapped to a Boolean and passed through RxUtil's retry transformer. On success the
 * activity is told to hide loading and show success. The subscription is handed to addSubscribe so
 * it can be released with the presenter.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 申请退货：上传凭证图片后提交退货申请
 */
public class ReturnGoodsPresenter extends UploadPhotoPresenter {

    private final ReturnGoodsActivity mView;
    private final UserService mUserService;

    public ReturnGoodsPresenter(ReturnGoodsActivity view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public void applyReturnGoods(OrderItem orderItem, int num, String reason, List<String> picPaths) {
        // Loading is shown before the upload begins. The only hideLoading call in this method is
        // in onNext.
        mView.showLoading();
        final Map<String, String> params = new HashMap<>();
        // Tells the server which operation to run. The remaining keys carry the order, the order
        // line, the count and the reason.
        params.put("service_name", "gdmmOrderRefund");
        params.put("orderId", String.valueOf(orderItem.getOrderId()));
        params.put("orderItemId", String.valueOf(orderItem.getOrderItemId()));
        params.put("refundNum", String.valueOf(num));
        params.put("reason", reason);
        // flatMap sends the apply request only after the upload emits its ids, so the image upload
        // always finishes first.
        addSubscribe(compressAndUpload(picPaths, 1)
                .flatMap(new Function<String, ObservableSource<BaseJsonCallback>>() {
                    @Override
                    public ObservableSource<BaseJsonCallback> apply(String imgIds) throws Exception {
                        // The shared params map is completed here because the image ids exist only
                        // once the upload has returned.
                        params.put("imgIds", imgIds);
                        return mUserService.applyReturnGoods(params);
                    }
                })
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        mView.hideLoading();
                        mView.showApplySuccess();
                    }
                }));
    }
}
