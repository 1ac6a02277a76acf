/*
 * Loads coupon lists, coupon counts and coupon claims from the user service and passes the results
 * to one of three view kinds. Each constructor sets exactly one view field, and each public method
 * reports to one of them: list and claim calls go to the plain view, the paired list call goes to
 * the use view, and the count call goes to the main view. Every request takes the logged-in uid
 * from LoginManager at call time and turns the raw response into data through an RxUtil JSON
 * transformer. It then applies the retry transformer bound to that view and registers the
 * subscription through addSubscribe.
 */
package com.evmetro.znj.mine.coupons;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.RequestProduct;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartInfo;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CouponsCountBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponsPresenter extends RxPresenter implements CouponsContract.Presenter {

    /**
     * Only the field that matches the constructor used is assigned; the other two stay null.
     */
    CouponsContract.View mCouponsView;
    CouponsContract.MainView mMainView;
    CouponsContract.UseView mUseView;
    /**
     * The user service comes from the RetrofitManager singleton and is fetched the same way in
     * every constructor.
     */
    final UserService mApiService;

    public CouponsPresenter(CouponsContract.View view) {
        mCouponsView = view;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    public CouponsPresenter(CouponsContract.MainView view) {
        mMainView = view;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    public CouponsPresenter(CouponsContract.UseView view) {
        mUseView = view;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getCouponsList(int type, int currentPage, int pageSize) {
        int uid = LoginManager.getUid();
        // Paging is passed to the server unchanged; this method does no paging of its own.
        HashMap<String,Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // The response is decoded to a List<CouponsInfo> first, so the retry transformer and the
        // observer only ever see decoded lists.
        addSubscribe(mApiService.getCouponsList(params)
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen(mCouponsView))
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>() {

                    @Override
                    public void onNext(@NonNull List<CouponsInfo> couponsInfoList) {
                        mCouponsView.showContent(couponsInfoList);
                    }

                }));
    }

    @Override
    public void getCanUseAndDisableCouponsList(final String json, int type, int type2) {
        // zip pairs the two lists into one item, with the type list first and the type2 list
        // second. It emits only once both requests have emitted, and it fails if either request
        // fails.
        Observable<ResponseCouponsInfoItem> canUseObservable = Observable.zip(
                createCouponsObserver(json, type),
                createCouponsObserver(json, type2),
                new BiFunction<List<CouponsInfo>, List<CouponsInfo>, ResponseCouponsInfoItem>() {
                    @Override
                    public ResponseCouponsInfoItem apply(@NonNull List<CouponsInfo> couponsInfo, @NonNull List<CouponsInfo> couponsInfo2) throws Exception {
                        ResponseCouponsInfoItem couponsInfoItem = new ResponseCouponsInfoItem(couponsInfo,couponsInfo2);
                        return couponsInfoItem;
                    }
                });
        addSubscribe(canUseObservable
                .doOnNext(new Consumer<ResponseCouponsInfoItem>() {
                    @Override
                    public void accept(@NonNull ResponseCouponsInfoItem couponsInfoItem) throws Exception {
                        // The cart JSON is parsed a second time here to collect every product id
                        // across every shop as strings. For example, shops holding products 5 and
                        // then 7 and 8 give ["5","7","8"]. The ids are attached before the view
                        // receives the item.
                        RequestShoppingCartItem shops = Util.convertJsonToObject(json,RequestShoppingCartItem.class);
                        List<String> ids = new ArrayList<String>();
                        for(RequestShoppingCartInfo shop:shops.getList()){
                                List<RequestProduct> products = shop.getProducts();
                                for(RequestProduct product:products){
                                    ids.add(String.valueOf(product.getId()));
                                }
                        }
                        couponsInfoItem.setProductIds(ids);
                    }
                })
                .compose(RxUtil.<ResponseCouponsInfoItem>transformerRetryWhen(mUseView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCouponsInfoItem>() {
                    @Override
                    public void onNext(@NonNull ResponseCouponsInfoItem data) {
                        mUseView.showContent(data);
                    }

                }));
    }

    /**
     * Asks for page 1 with pageSize Integer.MAX_VALUE so that all coupons of one type arrive in a
     * single page. productJson is sent only when json is non-empty.
     */
    private Observable<List<CouponsInfo>> createCouponsObserver(String json, int type) {
        int uid = LoginManager.getUid();
        HashMap<String,Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        if(!StringUtils.isEmpty(json)){
            params.put("productJson",json);
        }
        params.put("currentPage", 1);
        params.put("pageSize", Integer.MAX_VALUE);
        return mApiService.getCouponsList(params).map(RxUtil.<List<CouponsInfo>>transformerJson());
    }

    @Override
    public void obtainCoupons(final int position, int couponsId) {
        int uid = LoginManager.getUid();
        addSubscribe(mApiService.obtainCoupons(uid,couponsId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mCouponsView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mCouponsView) {

                    @Override
                    public void onNext(@NonNull Boolean obj) {
                        mCouponsView.obtainCallback(obj,position);
                    }

                }));
    }

    @Override
    public void getData() {

    }

    @Override
    public void obtainAllCoupons() {
        // The request carries no uid, and the callback gets no data: the view learns only that a
        // Boolean arrived, not its value.
        addSubscribe(mApiService.getAllCoupons()
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mCouponsView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(){

                    @Override
                    public void onNext(@NonNull Boolean data) {
                        mCouponsView.obtainAllCouponsCallback();
                    }
                }));
    }

    @Override
    public void getCouponsCount() {
        int uid = LoginManager.getUid();

        // Issues three count requests, for types 1, 2 and 3, each subscribed on the io scheduler
        // so they run concurrently. Function3 takes each count in that same order into a
        // ResponseCouponsCountItem.
        Observable<ResponseCouponsCountItem> countObservable = Observable.zip(
                    mApiService.getCouponsCount(uid, 1).map(RxUtil.<CouponsCountBean>transformerJson())
                            .subscribeOn(Schedulers.io()),
                    mApiService.getCouponsCount(uid, 2).map(RxUtil.<CouponsCountBean>transformerJson())
                            .subscribeOn(Schedulers.io()),
                    mApiService.getCouponsCount(uid, 3).map(RxUtil.<CouponsCountBean>transformerJson())
                            .subscribeOn(Schedulers.io()),
                    new Function3<CouponsCountBean, CouponsCountBean, CouponsCountBean, ResponseCouponsCountItem>() {
                        @Override
                        public ResponseCouponsCountItem apply(@NonNull CouponsCountBean couponsCountBean, @NonNull CouponsCountBean couponsCountBean2, @NonNull CouponsCountBean couponsCountBean3) throws Exception {
                            ResponseCouponsCountItem couponsCountItem = new ResponseCouponsCountItem(couponsCountBean.getCount(), couponsCountBean2.getCount(), couponsCountBean3.getCount());
                            return couponsCountItem;
                        }
                    });
        addSubscribe(countObservable
                .compose(RxUtil.<ResponseCouponsCountItem>transformerRetryWhen(mMainView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCouponsCountItem>() {
                    @Override
                    public void onNext(@NonNull ResponseCouponsCountItem couponsCountItem) {
                        mMainView.showCouponsCount(couponsCountItem);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base handling runs, the view is given null in place of counts,
                        // so showCouponsCount must accept null.
                        super.onError(t);
                        mMainView.showCouponsCount(null);
                    }
                }));
    }
}
