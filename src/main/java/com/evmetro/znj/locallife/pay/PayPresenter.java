/*
 * Drives the checkout screen by building RxJava chains over the Retrofit services, unwrapping each
 * JsonCallback response through RxUtil, and handing the result to PayContract.View. getProductJson
 * serializes an order list into one productJson string, which the red-envelope, coupon,
 * product-check and order-submission requests all reuse. getRequestPayParam and makeParams build
 * the form map that both order-submission paths send. Verification-code handling reuses
 * obtainVCode and checkVCode from VerifyCodePresenter. Some chains mutate the OrderInfo objects
 * they are given, setting the shipping fee or product count, so the view reads the updated values
 * from the same objects.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.pay.entity.PayOrderListItem;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.RequestShippingItem;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponsePayItem;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPresenter extends VerifyCodePresenter implements PayContract.Presenter {

    /**
     * Read through isDebug to decide whether the shipping productJson is logged; since it is a
     * final true, that log line runs on every shipping query.
     */
    private final boolean DEBUG = true;
    private final PayContract.View mView;
    /**
     * Reused for shipping-request JSON; getProductJson creates its own Gson per call instead.
     */
    private final Gson mGson;
    private final LocalLifeService mApiService;
    private final UserService mUserService;

    /**
     * Both services come from the RetrofitManager singleton, so the presenter holds no connection
     * state of its own beyond these references.
     */
    public PayPresenter(PayContract.View view) {
        mView = view;
        mGson = new Gson();
        RetrofitManager client = RetrofitManager.getInstance();
        mApiService = client.getLocalLifeService();
        mUserService = client.getUserService();
    }

    @Override
    public void getCouponsAndRedEnvelope(List<OrderInfo> list) {
        // An empty order list sends no request, and the view is not called.
        if (ListUtils.isEmpty(list)) return;
        // zip waits for both the red-envelope count and the coupon list, which each subscribe on
        // the io scheduler and can run concurrently. It emits one ResponsePayItem only when both
        // succeed.
        addSubscribe(Observable.zip(
                getProductJson(list, null)
                        .flatMap(new Function<String, ObservableSource<JsonCallback<CommonCountBean>>>() {
                            @Override
                            public ObservableSource<JsonCallback<CommonCountBean>> apply(@NonNull String productJson) throws Exception {
                                return mUserService.getRedEnvelopeTotalCount(productJson);
                            }
                        })
                        .map(RxUtil.<CommonCountBean>transformerJson())
                        .subscribeOn(Schedulers.io()),
                getCouponsCount(list),
                new BiFunction<CommonCountBean, List<CouponsInfo>, ResponsePayItem>() {
                    @Override
                    public ResponsePayItem apply(@NonNull CommonCountBean commonCountBean, @NonNull List<CouponsInfo> couponsList) throws Exception {
                        // Only the number of coupons is kept, for example a list of 3 coupons
                        // gives ResponsePayItem(commonCountBean, 3).
                        return new ResponsePayItem(commonCountBean, couponsList.size());
                    }
                })
                .compose(RxUtil.<ResponsePayItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponsePayItem>() {
                    @Override
                    public void onNext(ResponsePayItem item) {
                        mView.showCouponsAndRedEnvelope(item);
                    }
                }));
    }

    @Override
    public void queryDefaultAddress() {
        // Picks one address from the user's list. It starts with the first entry, moves to any
        // entry flagged as default, and stops as soon as an entry matches the saved selection id.
        // For [A default, B saved] the loop picks A, then B matches and wins. For [B saved, A
        // default] B matches first and the loop stops, so A is never reached.
        addSubscribe(mUserService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .flatMap(new Function<List<AddressItemBean>, ObservableSource<AddressItemBean>>() {
                    @Override
                    public ObservableSource<AddressItemBean> apply(@NonNull List<AddressItemBean> addressBeanList) throws Exception {

                        String selectId = SharedPreferenceManager.instance().getSelectAddress();
                        if (!ListUtils.isEmpty(addressBeanList)) {
                            AddressItemBean selectAddress = addressBeanList.get(0);
                            for (AddressItemBean itemBean : addressBeanList) {
                                //选中默认地址
                                if ((1 & itemBean.getIsDefault()) == 1) {
                                    selectAddress = itemBean;
                                    continue;
                                }
                                //选中当前选择的地址
                                if (!StringUtils.isEmpty(selectId)) {
                                    if (selectId.equals(itemBean.getUserAddressId())) {
                                        selectAddress = itemBean;
                                        break;
                                    }
                                }
                            }
                            return Observable.just(selectAddress);
                        }
                        // An empty address list completes without emitting, so
                        // showRecipientAddress is not called.
                        return Observable.empty();
                    }
                })
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(AddressItemBean addressItemBean) {
                        mView.showRecipientAddress(addressItemBean);
                    }
                }));
    }

    @Override
    public void getUserAccountBalance() {
        // Queries the balance for the uid held by LoginManager.
        addSubscribe(mUserService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>() {
                    @Override
                    public void onNext(BalanceInfo balanceInfo) {
                        mView.showAccountBalance(balanceInfo);
                    }
                })
        );
    }

    @Override
    public void queryBankOrder(String orderSn, String payOrderSn) {
        // The orderSn and payOrderSn arguments are passed in that order after the fixed
        // "gdmmOrder" and "paySuccess" values.
        mApiService.queryBankOrder("gdmmOrder", "paySuccess", orderSn, payOrderSn)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .doOnNext(new Consumer<ResponseOrderInfo>() {
                    @Override
                    public void accept(@NonNull ResponseOrderInfo orderInfo) throws Exception {
                        // Normalizes product counts before the view receives the order, so the
                        // success page shows per-item quantities.
                        transformProductNum(orderInfo);
                    }
                })
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>() {
                    @Override
                    public void onNext(ResponseOrderInfo responseOrderInfo) {
                        mView.onBankPaySuccess(responseOrderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onBankPayFailure();
                    }
                });

    }

    /**
     * For each order with exactly one item, sets productNum to that item's num. Orders with zero
     * or several items keep their current productNum. For example, one item with num 4 turns
     * productNum 1 into 4, while two items leave it unchanged.
     */
    private void transformProductNum(@NonNull ResponseOrderInfo orderInfo) {
        List<OrderInfo> orderInfoList = orderInfo.getOrderInfoList();
        if (!ListUtils.isEmpty(orderInfoList)) {
            for (OrderInfo item : orderInfoList) {
                List<OrderItem> orderItemList = item.getOrderItemList();
                int num = item.getProductNum();
                if (!ListUtils.isEmpty(orderItemList)){
                    if (orderItemList.size() == 1) {
                        num = orderItemList.get(0).getNum();
                    }
                }
                item.setProductNum(num);
            }
        }
    }

    /**
     * 只对含有 goodsType 标志位 1 的商品的订单逐个查询运费
     */
    @Override
    public void queryShippingFee(final List<OrderInfo> orderInfoList, final int addressId) {
        // Runs one shipping request per qualifying order. flatMap lets responses arrive in any
        // order. Orders that the filter drops get no request and keep their current fee.
        addSubscribe(Observable.fromIterable(orderInfoList)
                .filter(new Predicate<OrderInfo>() {
                    @Override
                    public boolean test(@NonNull OrderInfo orderInfo) throws Exception {
                        List<OrderItem> orderItemList = orderInfo.getOrderItemList();
                        for (OrderItem item : orderItemList) {
                            int goodsType = item.getGoodsType();
                            // Bit 0 of goodsType marks an item that needs shipping. A goodsType of
                            // 5 qualifies, while 4 does not, and one qualifying item is enough for
                            // the whole order.
                            if ((1 & goodsType) == 1) {
                                return true;
                            }
                        }

                        return false;
                    }
                })
                .flatMap(new Function<OrderInfo, ObservableSource<ShippingFeeInfo>>() {
                    @Override
                    public ObservableSource<ShippingFeeInfo> apply(@NonNull OrderInfo orderInfo) throws Exception {

                        RequestShippingItem item = new RequestShippingItem(orderInfo.getOrderItemList());

                        String productJson = mGson.toJson(item);
                        if (isDebug()) {
                            Logger.d("productJson ="+ productJson);
                        }

                        // Delegates to the private overload, which writes the fee into this same
                        // OrderInfo before emitting.
                        return queryShippingFee(orderInfo, productJson, addressId);
                    }
                })
                .compose(RxUtil.<ShippingFeeInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ShippingFeeInfo>() {
                    @Override
                    public void onNext(ShippingFeeInfo shippingFeeInfo) {
                        // Sends the whole list rather than the single fee, once for each order
                        // that was queried. If no order passes the filter, the view is never
                        // refreshed.
                        mView.showOrderContent(orderInfoList);
                    }
                }));
    }

    /**
     * Sends the order's shopId with the item JSON and address. The doOnNext stores the returned
     * fee on the order before the value reaches the subscriber, so showOrderContent sees it.
     */
    private Observable<ShippingFeeInfo> queryShippingFee(@NonNull final OrderInfo orderInfo, String productJson, int addressId) {
        return mApiService.queryShippingFee("gdmmOrder", "queryShippingFee", orderInfo.getShopId(), productJson, addressId)
                .map(RxUtil.<ShippingFeeInfo>transformerJson())
                .doOnNext(new Consumer<ShippingFeeInfo>() {
                    @Override
                    public void accept(@NonNull ShippingFeeInfo shippingFeeInfo) throws Exception {
                        orderInfo.setTotalShippingFee(shippingFeeInfo.getShippingFee());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void obtainVerifyCode() {
        // Sends the code to the phone number saved in preferences with the "sendpay" type. The
        // emitted result is ignored here.
        String phone = SharedPreferenceManager.instance().getPhone();

        addSubscribe(obtainVCode(phone, "sendpay", mView).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {

            }
        }));
    }

    @Override
    public void checkVerifyCode(String verifyCode) {
        String phone = SharedPreferenceManager.instance().getPhone();
        // Uses the same saved phone as obtainVerifyCode. onNext ignores the Boolean value, so
        // whether a wrong code reaches checkVerifyCodeSuccess depends on what checkVCode emits.
        addSubscribe(checkVCode(phone, verifyCode, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean verifyCodeItem) {
                        mView.checkVerifyCodeSuccess();
                    }
                }));
    }

    @Override
    public void checkBeforeShopping(int productId, int buyNum, int orderFrom, String orderSource) {
        // The single-product check sends productId and buyNum with a null productJson. The
        // ErrorInfo body is unused, because reaching onNext is itself the success signal.
        addSubscribe(mApiService.checkBeforeShopping("gdmmOrder", "check", orderFrom, orderSource, productId, buyNum, null)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ErrorInfo>(mView) {
                    @Override
                    public void onNext(ErrorInfo noUse) {
                        mView.onSuccessForBuyCheck();
                    }
                }));

    }

    @Override
    public void checkBeforeShopping(List<OrderInfo> orderInfoList, final int orderFrom, final String orderSource) {
        if (ListUtils.isEmpty(orderInfoList)) return;

        // The list overload serializes the orders first and sends the resulting productJson in
        // place of a product id and quantity.
        getProductJson(orderInfoList, null)
                .flatMap(new Function<String, ObservableSource<JsonCallback<ErrorInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ErrorInfo>> apply(@NonNull String productJson) throws Exception {
                        return mApiService.checkBeforeShopping("gdmmOrder", "check", orderFrom, orderSource, productJson);
                    }
                })
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ErrorInfo>(mView) {
                    @Override
                    public void onNext(ErrorInfo noUse) {
                        mView.onSuccessForBuyCheck();
                    }
                });
    }

    @Override
    public void getPaySuccessInfo(String parentOrderSn) {
        // The request map names the service and method along with the parent order number.
        Map<String, String> param = new HashMap<>();
        param.put("service_name", "gdmmGoods");
        param.put("method_name", "goodsListLove");
        param.put("parentOrderSn", parentOrderSn);

        // zip combines the recommended products with the orders under this parent order number, so
        // the view gets both in one PayOrderListItem or nothing. The loading indicator is applied
        // around the combined request.
        addSubscribe(Observable.zip(
                mUserService.queryYourLike(param)
                        .map(RxUtil.<List<ProductInfo>>transformerJson())
                        .subscribeOn(Schedulers.io()),
                mUserService.queryOrderListByParentSn("gdmmOrder", 9, parentOrderSn)
                        .map(RxUtil.<List<OrderInfo>>transformerJson())
                        .subscribeOn(Schedulers.io()),
                new BiFunction<List<ProductInfo>, List<OrderInfo>, PayOrderListItem>() {
                    @Override
                    public PayOrderListItem apply(@NonNull List<ProductInfo> productInfos, @NonNull List<OrderInfo> orderInfo) throws Exception {
                        return new PayOrderListItem(productInfos, orderInfo);
                    }
                })
                .compose(RxUtil.<PayOrderListItem>transformerRetryWhen())
                .compose(RxUtil.<PayOrderListItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<PayOrderListItem>() {
                    @Override
                    public void onNext(PayOrderListItem payOrderListItem) {
                        mView.showPaySuccessInfo(payOrderListItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the default error handling and then shows the failure dialog on
                        // top of it.
                        super.onError(e);
                        mView.showFailDialog();
                    }
                }));
    }

    @Override
    public Observable<List<CouponsInfo>> getCouponsCount(List<OrderInfo> orderInfoList) {
        // Serializes the orders without notes and builds the coupon query from them.
        // getCouponsAndRedEnvelope zips this stream and uses only the size of the resulting list.
        return getProductJson(orderInfoList, null)
                .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull String productJson) throws Exception {
                        Map<String, Object> request = new HashMap<>();
                        request.put("uid", LoginManager.getUid());
                        request.put("type", 2);
                        // An empty productJson is left out of the request rather than sent as an
                        // empty value.
                        if (!StringUtils.isEmpty(productJson)) {
                            request.put("productJson", productJson);
                        }
                        request.put("currentPage", 1);
                        // A page size of Integer.MAX_VALUE with page 1 asks for every coupon in
                        // one page, so the list size can serve as the total count.
                        request.put("pageSize", Integer.MAX_VALUE);

                        Logger.d(request.toString());

                        return Observable.just(request);
                    }
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<List<CouponsInfo>>>>() {
                    @Override
                    public ObservableSource<JsonCallback<List<CouponsInfo>>> apply(@NonNull Map<String, Object> param) throws Exception {
                        return RetrofitManager.getInstance()
                                .getUserService()
                                .getCouponsList(param)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 农行支付
     */
    public Observable<ResponseBankPayParamItem> getAbcUrl(final ResponseOrderItem responseOrderItem) {
        // Requests payment parameters for the bank order id from the creation response. It then
        // copies that id onto the result, so the caller receives it alongside the payment
        // parameters.
        return mApiService.getAbcUrl(responseOrderItem.getOrderIdForBank())
                .map(RxUtil.<ResponseBankPayParamItem>transformerJson())
                .doOnNext(new Consumer<ResponseBankPayParamItem>() {
                    @Override
                    public void accept(@NonNull ResponseBankPayParamItem payParamItem) throws Exception {
                        payParamItem.setOrderId(responseOrderItem.getOrderIdForBank());
                    }
                })
                .doOnNext(new Consumer<ResponseBankPayParamItem>() {
                    @Override
                    public void accept(@NonNull ResponseBankPayParamItem item) throws Exception {
                        item.setOrderId(responseOrderItem.getOrderIdForBank());
                    }
                })
                .subscribeOn(Schedulers.io())
                ;
    }

    /**
     * 中行支付
     */
    public Observable<ResponseBankPayParamItem> getBocRequestParams(final ResponseOrderItem responseOrderItem) {
        // Same as getAbcUrl but against the getBocUrl endpoint, also stamping the bank order id
        // onto the result.
        return mApiService.getBocUrl(responseOrderItem.getOrderIdForBank())
                .map(RxUtil.<ResponseBankPayParamItem>transformerJson())
                .doOnNext(new Consumer<ResponseBankPayParamItem>() {
                    @Override
                    public void accept(@NonNull ResponseBankPayParamItem item) throws Exception {
                        item.setOrderId(responseOrderItem.getOrderIdForBank());
                    }
                })
                .subscribeOn(Schedulers.io())
                ;
    }

    @Override
    public void submitBankOrderPayRequest(final RequestPayParamItem payParamItem, List<OrderInfo> orderInfoList, Map<Integer, String> mNoteMap) {
        // Builds the form map, creates the bank order, and then obtains payment parameters
        // according to payParamItem's code.
        addSubscribe(getRequestPayParam(payParamItem, orderInfoList, mNoteMap)
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<ResponseOrderItem>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ResponseOrderItem>> apply(@NonNull Map<String, Object> param) throws Exception {
                        return mApiService.createBankOrder(param)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<ResponseOrderItem>transformerJson())
                .flatMap(new Function<ResponseOrderItem, ObservableSource<ResponseBankPayParamItem>>() {
                    @Override
                    public ObservableSource<ResponseBankPayParamItem> apply(@NonNull ResponseOrderItem responseOrderItem) throws Exception {
                        String code = payParamItem.getCode();
                        Observable<ResponseBankPayParamItem> responsePayParamObservable;
                        // Codes are compared case-insensitively, so "abc" and "ABC" both take the
                        // getAbcUrl branch.
                        if (code.equalsIgnoreCase("ABC")) {
                            responsePayParamObservable = getAbcUrl(responseOrderItem);
                        } else if (code.equalsIgnoreCase("BOC")) {
                            responsePayParamObservable = getBocRequestParams(responseOrderItem);
                        } else {
                            // Any other code needs no second request; the payment URL from the
                            // creation response (getCcbUrl) and the bank order id are packed into
                            // a local result.
                            ResponseBankPayParamItem paramItem = new ResponseBankPayParamItem();
                            paramItem.setBankUrl(responseOrderItem.getCcbUrl());
                            paramItem.setOrderId(responseOrderItem.getOrderIdForBank());
                            responsePayParamObservable = Observable.just(paramItem);
                        }

                        return responsePayParamObservable;
                    }
                })
                .compose(RxUtil.<ResponseBankPayParamItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseBankPayParamItem>() {
                    @Override
                    public void onNext(ResponseBankPayParamItem responseBankPayParamItem) {
                        // Passes the original code along so the view knows which bank flow the
                        // parameters belong to.
                        mView.onBankCreateOrderSuccess(responseBankPayParamItem, payParamItem.getCode());
                    }
                }));
    }

    @Override
    public void submitNormalOrderPayRequest(RequestPayParamItem payParamItem, List<OrderInfo> orderInfoList, Map<Integer, String> mNoteMap) {
        // Creates the order directly for non-bank payments. The response is unwrapped with
        // transformerJson3 rather than the transformerJson used by the bank path.
        addSubscribe(getRequestPayParam(payParamItem, orderInfoList, mNoteMap)
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<ResponseOrderInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ResponseOrderInfo>> apply(@NonNull Map<String, Object> param) throws Exception {
                        return mApiService.createOrder(param).subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<ResponseOrderInfo>transformerJson3())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(mView) {
                    @Override
                    public void onNext(ResponseOrderInfo orderInfo) {
                        mView.onBalancePaySuccess(orderInfo);
                    }
                }));
    }

    /**
     * Observable 流，为 productJson 的值
     * 此方法为通用方法，需要用到的地方，就调用此方法即可
     */
    public Observable<String> getProductJson(List<OrderInfo> orderInfoList, final Map<Integer, String> mNoteMap) {
        // Wraps the list and optional notes in a RequestShoppingCartItem and serializes it to JSON
        // on the io scheduler. Nothing runs until the result is subscribed. Only the
        // order-submission path passes a note map; the other callers pass null.
        return Observable.just(orderInfoList)
                .flatMap(new Function<List<OrderInfo>, ObservableSource<RequestShoppingCartItem>>() {
                    @Override
                    public ObservableSource<RequestShoppingCartItem> apply(@NonNull List<OrderInfo> orderInfoList) throws Exception {
                        return Observable.just(new RequestShoppingCartItem(orderInfoList, mNoteMap));
                    }
                })
                .flatMap(new Function<RequestShoppingCartItem, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull RequestShoppingCartItem itemJson) throws Exception {
                        Gson gson = new Gson();
                        String productJson = gson.toJson(itemJson);
                        return Observable.just(productJson);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<Map<String, Object>> getRequestPayParam(final RequestPayParamItem payParamItem, List<OrderInfo> orderInfoList, Map<Integer, String> mNoteMap) {
        Observable<Map<String, Object>> param;
        // With no order list, the map comes only from payParamItem, for example a single product
        // sent by productId and num. Otherwise the serialized orders and notes are added as
        // productJson.
        if (ListUtils.isEmpty(orderInfoList)) {
            param = Observable.just(payParamItem)
                    .flatMap(new Function<RequestPayParamItem, ObservableSource<Map<String, Object>>>() {
                        @Override
                        public ObservableSource<Map<String, Object>> apply(@NonNull RequestPayParamItem payParamItem) throws Exception {
                            Map<String, Object> param = makeParams(payParamItem);
                            return Observable.just(param);
                        }
                    });
        } else {
            param = getProductJson(orderInfoList, mNoteMap)
                    .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                        @Override
                        public ObservableSource<Map<String, Object>> apply(@NonNull String productJson) throws Exception {
                            Map<String, Object> param = makeParams(payParamItem);
                            param.put("productJson", productJson);
                            return Observable.just(param);
                        }
                    });

        }
        return param;
    }

    /**
     * service_name, type, code and phone are always put, even if a value is null. Numeric fields
     * are added only when greater than zero, and text fields only when non-empty. For example, num
     * 0, productId 12 and addressId 0 yield productId=12 with no num or addressId keys. The
     * verification code is sent under the lowercase key "vcode".
     */
    private Map<String, Object> makeParams(RequestPayParamItem payParamItem) {
        Map<String, Object> param = new HashMap<>();
        param.put("service_name", "gdmmOrder");
        param.put("type", payParamItem.getType());
        param.put("code", payParamItem.getCode());
        int num = payParamItem.getNum();
        if (num > 0) {
            param.put("num", num);
        }
        int productId = payParamItem.getProductId();
        if (productId > 0) {
            param.put("productId", productId);
        }
        int payMethodId = payParamItem.getPayMethodId();
        if (payMethodId > 0) {
            param.put("payMethodId", payMethodId);
        }
        param.put("phone", payParamItem.getPhone());
        int addressId = payParamItem.getAddressId();
        if (addressId > 0) {
            param.put("addressId", addressId);
        }
        String vCode = payParamItem.getvCode();
        if (!StringUtils.isEmpty(vCode)) {
            param.put("vcode", vCode);
        }
        String payPassword = payParamItem.getPayPassword();
        if (!StringUtils.isEmpty(payPassword)) {
            param.put("payPassword", payPassword);
        }
        String couponIds = payParamItem.getCouponIds();
        if (!StringUtils.isEmpty(couponIds)) {
            param.put("couponIds", couponIds);
        }
        String redEnvelopeIds = payParamItem.getRedEnvelopeIds();
        if (!StringUtils.isEmpty(redEnvelopeIds)) {
            param.put("redEnvelopeIds", redEnvelopeIds);
        }
        String remark = payParamItem.getRemark();
        if (!StringUtils.isEmpty(remark)) {
            param.put("remark", remark);
        }
        return param;
    }

    public boolean isDebug() {
        return DEBUG;
    }

    /**
     * Overrides the inherited hook with an empty body; this screen loads its data through the
     * specific request methods instead.
     */
    @Override
    public void getData() {

    }

}
