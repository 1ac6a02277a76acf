/*
 * Turns order-list requests from the view into calls on the user API service, and reports each
 * result back to OrderListContract.View. Each method builds an Rx chain that unwraps the JSON
 * response and applies the shared retry rule. It then registers the subscription through
 * addSubscribe and calls one view method in onNext. Row positions are never sent to the server;
 * the observer captures them and hands them back so the view can update that row.
 */
package com.evmetro.znj.mine.order.list;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class OrderListPresenter extends RxPresenter implements OrderListContract.Presenter {

    private final OrderListContract.View mOrderListView;
    private final UserService mApiService;

    public OrderListPresenter(OrderListContract.View listView) {
        this.mOrderListView = listView;
        // The service is taken once from the RetrofitManager singleton at construction and reused
        // for every request.
        this.mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {

    }

    @Override
    public void queryOrderList(int orderType, String keyword, int pageNo, int pageSize) {
        // Only this query passes the view to its observer and shows the loading indicator. A
        // successful response replaces the displayed content with the returned list.
        addSubscribe(mApiService.queryOrderList("gdmmOrder", orderType, keyword, pageNo, pageSize)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .compose(RxUtil.<List<OrderInfo>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mOrderListView, null))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(mOrderListView) {
                    @Override
                    public void onNext(List<OrderInfo> orderInfos) {
                        mOrderListView.showContent(orderInfos);
                    }
                }));
    }

    @Override
    public void confirmReceiptGoods(final int position, int orderId) {
        // The numeric order id is sent as a string together with the "receiveGoods" action. The
        // product list from the response goes, with the captured position, to
        // showConfirmReceiptGoodsSuccess.
        addSubscribe(mApiService.invokeGoods("gdmmOrder", "receiveGoods", String.valueOf(orderId))
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                    @Override
                    public void onNext(List<ProductInfo> productInfos) {
                        super.onNext(productInfos);
                        mOrderListView.showConfirmReceiptGoodsSuccess(position, productInfos);
                    }
                }));
    }

    @Override
    public void deleteOrder(final int position, final int orderId) {
        // onNext does not read the Boolean, so any emitted value reports deletion of the row at
        // position. This chain passes the view to the retry transformer and shows no loading
        // indicator.
        addSubscribe(mApiService.deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mOrderListView.showDeleteOrderSuccess(position);
                    }
                }));
    }
}
