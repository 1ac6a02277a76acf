/*
 * Builds the network calls for checkout: choosing a delivery address, fetching shipping fees,
 * payment methods and coupons, checking and creating orders, fetching payment parameters, and
 * loading post-payment data. Each public method returns an RxJava Observable built on the two
 * services obtained in the constructor. Many chains unwrap the server's JSON envelope with RxUtil
 * transformers and subscribe upstream on the io scheduler, which leaves the observe thread to the
 * caller. Request bodies are plain maps. Shopping-cart flows first turn the order list into a
 * productJson string through getProductJson.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.RequestShippingItem;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;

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

public class PayRequest {
    /**
     * Serves the order, shipping, check and payment-parameter calls. mUserService serves the
     * address, payment method, coupon, recommendation and order-list calls.
     */
    private final LocalLifeService mApiService;
    private final UserService mUserService;
    /**
     * Serialiser used for shipping-fee requests. getProductJson creates its own Gson each time
     * instead.
     */
    private final Gson mGson;

    public PayRequest(){
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        mApiService = retrofitManager.getLocalLifeService();
        mUserService = retrofitManager.getUserService();
        mGson = new Gson();
    }

    /**
     * Picks the address to preselect. It starts from the first entry. Every entry whose isDefault
     * has bit 0 set, or whose id equals the last-used id stored in preferences, replaces the
     * choice, so the last match in list order wins. For example, [A, B default, C last-used]
     * returns C, and with no match A is returned. The list must be non-empty; queryDefaultAddress
     * checks this before calling.
     */
    private AddressItemBean getAddressItem(@NonNull List<AddressItemBean> list){
        String lastUseId = SharedPreferenceManager.instance().getSelectAddress();
        AddressItemBean item = list.get(0);
        for(AddressItemBean addressItem : list){
            // An empty stored id is skipped so it cannot match an address id.
            if((addressItem.getIsDefault() & 1) == 1 || (!StringUtils.isEmpty(lastUseId) && lastUseId.equals(addressItem.getUserAddressId()))){
                item = addressItem;
            }
        }

        return item;
    }

    public Observable<AddressItemBean> queryDefaultAddress(){
        // An empty address list completes without emitting instead of erroring, so subscribers may
        // see onComplete with no item. Errors go through RxUtil's retry transformer.
        return mUserService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .flatMap(new Function<List<AddressItemBean>, ObservableSource<AddressItemBean>>() {
                    @Override
                    public ObservableSource<AddressItemBean> apply(@NonNull List<AddressItemBean> addressItemBeen) throws Exception {
                        if(ListUtils.isEmpty(addressItemBeen)){
                            return Observable.empty();
                        }
                        return Observable.just(getAddressItem(addressItemBeen));
                    }
                })
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen());
    }

    /**
     * Returns true as soon as any item has bit 0 of its goods type set. Orders whose items all
     * lack that bit are skipped for shipping fees.
     */
    private boolean isPhysicalProduct(@NonNull OrderInfo orderInfo){
        List<OrderItem> itemList = orderInfo.getOrderItemList();
        for(OrderItem orderItem : itemList){
            if((orderItem.getGoodsType() & 1) == 1){
                return true;
            }
        }
        return false;
    }

    /**
     * Serialises the order's items and asks the server for that shop's fee to the given address.
     * Before emitting the fee, it writes it into orderInfo, so callers holding the same OrderInfo
     * objects see the updated total.
     */
    private Observable<ShippingFeeInfo> querySingleOrderShippingFee(@NonNull final OrderInfo orderInfo, int addressId){
        RequestShippingItem requestItem = new RequestShippingItem(orderInfo.getOrderItemList());
        String productJson = mGson.toJson(requestItem);

        Observable<JsonCallback<ShippingFeeInfo>> observable = mApiService.queryShippingFee("gdmmOrder", "queryShippingFee", orderInfo.getShopId(), productJson, addressId);
        return observable.map(RxUtil.<ShippingFeeInfo>transformerJson())
                .doOnNext(new Consumer<ShippingFeeInfo>() {
                    @Override
                    public void accept(@NonNull ShippingFeeInfo shippingFeeInfo) throws Exception {
                        orderInfo.setTotalShippingFee(shippingFeeInfo.getShippingFee());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends one fee request for each order that passes isPhysicalProduct. flatMap runs them
     * concurrently, so fees arrive in completion order, not list order. An empty list, or one with
     * no physical orders, completes without emitting. One failed request ends the whole stream
     * with that error.
     */
    public Observable<ShippingFeeInfo> queryShippingFee(List<OrderInfo> orderInfoList, final int addressId){
        return Observable.fromIterable(orderInfoList)
                .filter(new Predicate<OrderInfo>() {
                    @Override
                    public boolean test(@NonNull OrderInfo orderInfo) throws Exception {
                        return isPhysicalProduct(orderInfo);
                    }
                })
                .flatMap(new Function<OrderInfo, ObservableSource<ShippingFeeInfo>>() {
                    @Override
                    public ObservableSource<ShippingFeeInfo> apply(@NonNull OrderInfo orderInfo) throws Exception {
                        return querySingleOrderShippingFee(orderInfo, addressId);
                    }
                });
    }

    public Observable<List<PaymentInfo>> queryOnlinePayOptions(){
        return mUserService.getPayments("gdmmUserAccount", "payMethod")
                .map(RxUtil.<List<PaymentInfo>>transformerJson())
                .compose(RxUtil.<List<PaymentInfo>>transformerRetryWhen());
    }

    /**
     * Serialises the orders without notes, wraps the JSON in coupon query params and fetches the
     * list. Page 1 with page size Integer.MAX_VALUE asks for every coupon in a single page.
     */
    public Observable<List<CouponsInfo>> queryCouponsCount(List<OrderInfo> orderInfoList){
        return getProductJson(orderInfoList, null)
                .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull String productJson) throws Exception {
                        return Observable.just(makeCouponsParams(productJson));
                    }
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<List<CouponsInfo>>>>() {
                    @Override
                    public ObservableSource<JsonCallback<List<CouponsInfo>>> apply(@NonNull Map<String, Object> params) throws Exception {
                        return mUserService.getCouponsList(params)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen());
    }

    /**
     * Runs the recommendation and order-list requests, each subscribed on io, in parallel. Once
     * both emit, it stores them in the passed object and emits that same object, so the argument
     * is changed. If either request fails, the zipped stream fails.
     */
    public Observable<ResponseOrderInfo> queryPayResultData(final ResponseOrderInfo responseOrderInfo){
        String parentOrderSn = responseOrderInfo.getParentOrderSn();
        return Observable.zip(queryYouLinkList(parentOrderSn), queryOrderListByParentSn(parentOrderSn), new BiFunction<List<ProductInfo>, List<OrderInfo>, ResponseOrderInfo>() {
            @Override
            public ResponseOrderInfo apply(@NonNull List<ProductInfo> youLikeList, @NonNull List<OrderInfo> orderInfoList) throws Exception {
                responseOrderInfo.setOrderInfoList(orderInfoList);
                responseOrderInfo.setYouLikeList(youLikeList);
                return responseOrderInfo;
            }
        });
    }

    public Observable<List<ProductInfo>> queryYouLinkList(String parentOrderSn){
        HashMap<String, String> params = makeYouLikeParams(parentOrderSn);
        return mUserService.queryYourLike(params).map(RxUtil.<List<ProductInfo>>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<OrderInfo>> queryOrderListByParentSn(String parentOrderSn){
        return mUserService.queryOrderListByParentSn("gdmmOrder", 9, parentOrderSn)
                                    .map(RxUtil.<List<OrderInfo>>transformerJson())
                                    .subscribeOn(Schedulers.io());
    }

    /**
     * Cart check on the serialised order list. There is no subscribeOn here, but the request is
     * subscribed inside flatMap, which runs on the io thread where getProductJson emits.
     */
    public Observable<Boolean> checkBeforeShopping(final RequestPayParamItem itemParam, List<OrderInfo> orderInfoList){
        return getProductJson(orderInfoList, null)
                .flatMap(new Function<String, ObservableSource<? extends BaseJsonCallback>>() {
                    @Override
                    public ObservableSource<? extends BaseJsonCallback> apply(@NonNull String productJson) throws Exception {
                        Map<String, Object> params = getCheckOrderParams2Shoppingcart(itemParam.getType(), itemParam.getCode(), productJson);
                        return mApiService.checkBeforeShopping(params);
                    }
                })
                .map(RxUtil.transformerBaseJson());
    }

    /**
     * Buy-now check. It sends a single product id and quantity instead of productJson.
     */
    public Observable<Boolean> checkBeforeShopping(final RequestPayParamItem itemParam){
        Map<String, Object> params = getCheckOrderParams2Buynow(itemParam.getType(), itemParam.getCode(), itemParam.getProductId(), itemParam.getNum());
        return mApiService.checkBeforeShopping(params)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Serialises the orders together with the note map, adds productJson to the common order
     * params and creates the order. makeParams returns a new map on each call, so the added key
     * does not carry over between orders.
     */
    public Observable<ResponseOrderInfo> createShoppingCartOrderFromServer(final RequestPayParamItem payParamItem,
                                                                           List<OrderInfo> orderInfoList,
                                                                           final Map<Integer, String> mNoteMap){
        return getProductJson(orderInfoList, mNoteMap)
                .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull String productJson) throws Exception {
                        Map<String, Object> params = makeParams(payParamItem);
                        params.put("productJson", productJson);
                        return Observable.just(params);
                    }
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<ResponseOrderInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ResponseOrderInfo>> apply(@NonNull Map<String, Object> params) throws Exception {
                        return mApiService.createOrder(params)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<ResponseOrderInfo>transformerJson());
    }

    /**
     * Buy-now order. It sends only the fields from makeParams, with no productJson.
     */
    public Observable<ResponseOrderInfo> createBuynowOrderFromServer(RequestPayParamItem itemParams){
        Map<String, Object> params = makeParams(itemParams);
        return mApiService.createOrder(params)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Scan order with a fixed type and code. The amount string is passed to the server unchanged.
     */
    public Observable<ResponseOrderInfo> createScanCodeOrder(String shopId, String amount, int payMethodId){
        Map<String, Object> params = makScanCodeOrderParams(shopId, amount, payMethodId);
        return mApiService.createOrder(params)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests payment parameters for the order's bank order id. It then pairs them with the order
     * in a ResponseCreateOrderItem so the caller receives both in one emission.
     */
    public Observable<ResponseCreateOrderItem> queryOnlinePaymentParams(int payType, int paySource, final ResponseOrderInfo orderInfo){
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("paySource", paySource);
        params.put("orderId", orderInfo.getOrderIdForBank());

        return mApiService.getPayParam(params)
                .map(RxUtil.<PayParamItem>transformerJson())
                .flatMap(new Function<PayParamItem, ObservableSource<ResponseCreateOrderItem>>() {
                    @Override
                    public ObservableSource<ResponseCreateOrderItem> apply(PayParamItem payParamItem) throws Exception {
                        return Observable.just(new ResponseCreateOrderItem(payParamItem, orderInfo));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the list and note map in a RequestShoppingCartItem and emits its JSON. Serialisation
     * happens on the io scheduler at subscription time, not when this method is called. mNoteMap
     * may be null, as the coupon and check callers pass.
     */
    private Observable<String> getProductJson(List<OrderInfo> orderInfoList, final Map<Integer, String> mNoteMap){

        return Observable.just(orderInfoList)
                .flatMap(new Function<List<OrderInfo>, ObservableSource<RequestShoppingCartItem>>() {
                    @Override
                    public ObservableSource<RequestShoppingCartItem> apply(@NonNull List<OrderInfo> list) throws Exception {
                        return Observable.just(new RequestShoppingCartItem(list, mNoteMap));
                    }
                })
                .flatMap(new Function<RequestShoppingCartItem, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(RequestShoppingCartItem requestShoppingCartItem) throws Exception {
                        return Observable.just(new Gson().toJson(requestShoppingCartItem));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @android.support.annotation.NonNull
    private Map<String, Object> makeCouponsParams(@NonNull String productJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getUid());
        params.put("type", 2);
        params.put("productJson", productJson);
        params.put("currentPage", 1);
        params.put("pageSize", Integer.MAX_VALUE);
        return params;
    }

    @android.support.annotation.NonNull
    private HashMap<String, String> makeYouLikeParams(String parentOrderSn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("method_name", "goodsListLove");
        params.put("parentOrderSn", parentOrderSn);
        return params;
    }

    /**
     * Uses the same service and method as the buy-now check. The two differ only in sending
     * productJson versus productId and num.
     */
    private Map<String, Object> getCheckOrderParams2Shoppingcart(int type, String code, String productJson){
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productJson", productJson);
        return params;
    }

    private Map<String, Object> getCheckOrderParams2Buynow(int type, String code, int productId, int num){
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productId", productId);
        params.put("num", num);
        return params;
    }

    /**
     * Unlike the check params, no method_name is set here.
     */
    private Map<String, Object> makScanCodeOrderParams(String shopId, String amount, int payMethodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", 1);
        params.put("code", "SCAN");
        params.put("shopId", shopId);
        params.put("amount", amount);
        params.put("payMethodId", payMethodId);
        return params;
    }

    /**
     * Common order params. type, code and phone are always put, phone even when it is null.
     * Numeric fields are sent only when positive and string fields only when non-empty, so 0 or an
     * empty string means the key is left out. For example, num 0 and productId 12 yield no num key
     * and productId 12.
     */
    private Map<String, Object> makeParams(RequestPayParamItem itemParam) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", itemParam.getType());
        params.put("code", itemParam.getCode());

        int num = itemParam.getNum();
        if(num > 0){
            params.put("num", num);
        }

        int productId = itemParam.getProductId();
        if(productId > 0){
            params.put("productId", productId);
        }

        int payMethodId = itemParam.getPayMethodId();
        if(payMethodId > 0){
            params.put("payMethodId", payMethodId);
        }

        String phone = itemParam.getPhone();
        params.put("phone", phone);

        int addressId = itemParam.getAddressId();
        if(addressId > 0){
            params.put("addressId", addressId);
        }

        String vcode = itemParam.getvCode();
        if(!StringUtils.isEmpty(vcode)){
            params.put("vcode", vcode);
        }

        String payPwd = itemParam.getPayPassword();
        if(!StringUtils.isEmpty(payPwd)){
            params.put("payPassword", payPwd);
        }

        String couponId = itemParam.getCouponIds();
        if(!StringUtils.isEmpty(couponId)){
            params.put("couponIds", couponId);
        }

        String reIds = itemParam.getRedEnvelopeIds();
        if(!StringUtils.isEmpty(reIds)){
            params.put("redEnvelopeIds", reIds);
        }

        String remark = itemParam.getRemark();
        if(!StringUtils.isEmpty(remark)){
            params.put("remark", remark);
        }

        return params;
    }
}
