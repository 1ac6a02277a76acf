/*
 * Builds the local-life home screen from seventeen network requests and a disk cache, then pages
 * in more hot-recommend products and fetches three status values for the view. getData zips all
 * the requests into one LocalLifeModel and writes that model to a cache file. It merges the
 * network model with a cached model read on an IO thread, so the cached copy can appear first and
 * is cut off once the network result arrives. The zip step sets hotRecommendCurrentPage to 1, and
 * getNextPageData advances it page by page from there. getQianDaoAndHasMessage and autoScrollForAd
 * neither read nor change that state.
 */
package com.evmetro.znj.main.presenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.CategoryBean;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeModel;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.main.model.QianDaoAndHasMessageModel;
import com.evmetro.znj.main.presenter.contract.LocalLifeContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class LocalLifePresenter extends RxPresenter implements LocalLifeContract.Presenter {

    /**
     * View that receives every result and error; the constructor also registers this presenter
     * with it before the services are fetched.
     */
    private LocalLifeContract.View mView;

    private final ApiService mApiServices;

    private LocalLifeService mLocalLifeService;

    /**
     * Last hot-recommend page shown. It is set to 1 when a full load succeeds, advanced only by a
     * non-empty next page, and capped at 10 by getNextPageData.
     */
    private int hotRecommendCurrentPage;

    /**
     * Empty list emitted instead of a request once the page cap is reached; nothing in this class
     * adds to it.
     */
    private List<ProductInfo> mEmptyHotRecData = new ArrayList<>();

    public LocalLifePresenter(@NonNull LocalLifeContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        mApiServices = RetrofitManager.getInstance().getApiService();
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        // Each source maps the raw response through RxUtil.transformerJson and then goes through
        // transformerRetryWhen; a source that still errors makes the whole zip below fail.
        Observable<List<AdInfo>> topObservable = RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.LOCAL_TOP.getModule(), AdEnum.LOCAL_TOP.getCode(), null, null)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
        Observable<List<CategoryBean>> categoryObservable = mLocalLifeService.getCategoryList("gdmmArea", 0, 1, 32767)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
        Observable<List<AdInfo>> headObservable = getAdObservable(AdEnum.LOCAL_HEAD.getModule(), AdEnum.LOCAL_HEAD.getCode(), null, null);

        // Type 11 feeds the horizontal recommend row; the hot-recommend list uses the same
        // getShopAllGoods call with type 12 plus paging.
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoods");
        map.put("type", "11");

        Observable<List<ProductInfo>> recommendLocalLifeProductObservable = mLocalLifeService.getShopAllGoods(map)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        Observable<List<AdInfo>> sixObservable = getAdObservable(AdEnum.LOCAL_SIX.getModule(), AdEnum.LOCAL_SIX.getCode(), null, null);
        Observable<List<AdInfo>> todayi1Observable = getAdObservable(AdEnum.LOCAL_TODAY1.getModule(), AdEnum.LOCAL_TODAY1.getCode(), null, null);
        Observable<List<AdInfo>> todayi2Observable = getAdObservable(AdEnum.LOCAL_TODAY2.getModule(), AdEnum.LOCAL_TODAY2.getCode(), null, null);
        Observable<List<AdInfo>> todayi3Observable = getAdObservable(AdEnum.LOCAL_TODAY3.getModule(), AdEnum.LOCAL_TODAY3.getCode(), null, null);
        Observable<List<AdInfo>> todayi4Observable = getAdObservable(AdEnum.LOCAL_TODAY4.getModule(), AdEnum.LOCAL_TODAY4.getCode(), null, null);

        Observable<List<AdInfo>> bannerObservable = getAdObservable(AdEnum.LOCAL_BANNER.getModule(), AdEnum.LOCAL_BANNER.getCode(), null, null);

        Observable<List<AdInfo>> eatObservable1 = getAdObservable(AdEnum.LOCAL_EAT1.getModule(), AdEnum.LOCAL_EAT1.getCode(), null, null);

        Observable<List<AdInfo>> eatObservable2 = getAdObservable(AdEnum.LOCAL_EAT2.getModule(), AdEnum.LOCAL_EAT2.getCode(), null, null);

        Observable<List<AdInfo>> eatObservable3 = getAdObservable(AdEnum.LOCAL_EAT3.getModule(), AdEnum.LOCAL_EAT3.getCode(), null, null);

        Observable<List<AdInfo>> popularShopObservable = getAdObservable(AdEnum.LOCAL_POPULAR_SHOP.getModule(), AdEnum.LOCAL_POPULAR_SHOP.getCode(), null, null);

        // Page 1 of hot recommend, matching the reset of hotRecommendCurrentPage to 1 inside the
        // zip function.
        Observable<List<ProductInfo>> firstLoadHotRecommendProductObservable = getHotRecommendObservable(1);

        Observable<List<PopupAdBean>> popupAdObservable = RetrofitManager.getInstance().getApiService()
                .getPopupAd("gdmmAd", AdEnum.LOCAL_ALERT.getModule(), AdEnum.LOCAL_ALERT.getCode())
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        final Observable<List<AdInfo>> bigActionObservable = getAdObservable(AdEnum.LOCAL_BIG_ACTION.getModule(), AdEnum.LOCAL_BIG_ACTION.getCode(), null, null);

        // Order matters: zip hands one result from each source to the function by position, so
        // this list must line up with the type parameters of Function17 below.
        List<Observable<?>> observableList = Arrays.asList(
                topObservable,
                categoryObservable,
                headObservable,
                recommendLocalLifeProductObservable,
                sixObservable,
                todayi1Observable,
                todayi2Observable,
                todayi3Observable,
                todayi4Observable,
                bannerObservable,
                eatObservable1,
                eatObservable2,
                eatObservable3,
                popularShopObservable,
                firstLoadHotRecommendProductObservable,
                popupAdObservable,
                bigActionObservable);

        Observable<LocalLifeModel> configObservable = Observable.zip(observableList, RxUtil.toFunction(new RxUtil.Function17<List<AdInfo>, List<CategoryBean>, List<AdInfo>,
                List<ProductInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>,
                List<AdInfo>, List<AdInfo>, List<AdInfo>, List<ProductInfo>, List<PopupAdBean>, List<AdInfo>, LocalLifeModel>() {
            // Arguments arrive in observableList order, so the first (LOCAL_TOP ads) is stored as
            // banner ads, the third (LOCAL_HEAD) as head ads, and the tenth (LOCAL_BANNER) as
            // column ads, whatever the parameter names say.
            @Override
            public LocalLifeModel apply(List<AdInfo> bannerAds, List<CategoryBean> categoryBeans, List<AdInfo> topAds, List<ProductInfo> productInfos,
                                        List<AdInfo> sixAds, List<AdInfo> todayAds1, List<AdInfo> todayAds2, List<AdInfo> todayAds3,
                                        List<AdInfo> todayAds4, List<AdInfo> columnAds, List<AdInfo> eatAds1, List<AdInfo> eatAds2,
                                        List<AdInfo> eatAds3, List<AdInfo> popularShopAds, List<ProductInfo> hotRecommendProducts,
                                        List<PopupAdBean> popupAds, List<AdInfo> bigActionAds) throws Exception {

                LocalLifeModel model = new LocalLifeModel();
                model.setAdsInBanner(bannerAds);
                model.setCategoryList(categoryBeans);
                model.setAdsInHead(topAds);
                model.setRecommendHorizontalProducts(productInfos);
                model.setAdsInSix(sixAds);
                // Today and eat slots are flattened into fixed layouts padded with blank ads; see
                // preHandleTodayList and preHandleEatList.
                model.setAdsInToday(preHandleTodayList(todayAds1, todayAds2, todayAds3, todayAds4));
                model.setAdsInColumn(columnAds);
                model.setAdsInEat(preHandleEatList(eatAds1, eatAds2, eatAds3));
                model.setAdsInPopularShop(popularShopAds);
                model.setHotRecommend(hotRecommendProducts, false);
                model.setPopupAd(popupAds);
                model.setBigAction(bigActionAds);
                //cache
                Gson gson = new Gson();
                // The cache write happens inside the zip function, so an IOException here turns
                // into a zip error and reaches onErrorResumeNext below; cacheObservable reads the
                // same file name back.
                BufferedSink buffer = Okio.buffer(Okio.sink(new File(ZNJApplication.getInstance().getCacheDir(), Util.generate("locallife"))));
                buffer.writeString(gson.toJson(model), Charset.forName("UTF-8"));
                buffer.flush();

                hotRecommendCurrentPage = 1;

                // Lets the view tell a fresh result from the cached copy, which cacheObservable
                // marks false.
                model.setFromNetwork(true);

                return model;
            }
        }))
                .timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends LocalLifeModel>>() {
                    // Any failure, including the 30-second timeout, is reported to the view and
                    // replaced by never(), so this branch neither errors nor completes; the
                    // subscriber's onError is not reached from it. A timeout also shows a toast.
                    @Override
                    public ObservableSource<? extends LocalLifeModel> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.showErrorCallback(throwable);
                        if (throwable instanceof TimeoutException) {
                            ToastUtil.showShortToast(R.string.state_network_timeout);
                        }
                        mView.showWhenError();
                        return Observable.never();
                    }
                });

        // Reads the last cached model on an IO thread. A missing file, a read failure or bad JSON
        // is swallowed by never(), so no cached model is shown.
        Observable<LocalLifeModel> cacheObservable = Observable.create(new ObservableOnSubscribe<LocalLifeModel>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<LocalLifeModel> e) throws Exception {
                Gson gson = new Gson();
                BufferedSource bufferedSource = Okio.buffer(Okio.source(new File(ZNJApplication.getInstance().getCacheDir(), Util.generate("locallife"))));
                String json = bufferedSource.readString(Charset.forName("UTF-8"));
                LocalLifeModel result = gson.fromJson(json, LocalLifeModel.class);
                result.setFromNetwork(false);
                e.onNext(result);
                e.onComplete();
            }
        })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends LocalLifeModel>>() {
                    @Override
                    public ObservableSource<? extends LocalLifeModel> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        return Observable.never();
                    }
                })
                .subscribeOn(Schedulers.io());
        addSubscribe(
                configObservable
                        .publish(new Function<Observable<LocalLifeModel>, ObservableSource<LocalLifeModel>>() {
                            @Override
                            public ObservableSource<LocalLifeModel> apply(@io.reactivex.annotations.NonNull Observable<LocalLifeModel> localLifeModelObservable) throws Exception {
                                // publish shares a single subscription to configObservable, so the
                                // requests run once. takeUntil drops the cached model once the
                                // network model emits. For example, with the cache ready at 50 ms
                                // and the network at 2 s, the view gets the cached model and then
                                // the fresh one; if the network wins, it gets only the fresh one.
                                return Observable.merge(localLifeModelObservable, cacheObservable.takeUntil(localLifeModelObservable));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SimpleDisposableObserver<LocalLifeModel>(mView) {
                            @Override
                            public void onNext(LocalLifeModel localLifeModel) {
                                // Called once or twice, with the cached copy and then the network
                                // copy; fromNetwork tells them apart.
                                mView.showContent(localLifeModel);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                mView.showWhenError();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }));
    }

    /**
     * Returns null when all three slots are empty. Otherwise each ad is tagged with its own id as
     * action id and with its slot's module and code. The result is a fixed four-entry list: one
     * from slot 1, one from slot 2 and two from slot 3, with blanks for missing entries and extras
     * dropped. Example: slot 1 empty, slot 2 [A, B], slot 3 [C] gives [blank, A, C, blank].
     */
    private List<AdInfo> preHandleEatList(List<AdInfo> eatAds1, List<AdInfo> eatAds2, List<AdInfo> eatAds3) {
        if (ListUtils.isEmpty(eatAds1) && ListUtils.isEmpty(eatAds2) && ListUtils.isEmpty(eatAds3)) {
            return null;
        }
        if (!ListUtils.isEmpty(eatAds1)) {
            for (AdInfo ad : eatAds1) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_EAT1.getModule());
                ad.setActionCode(AdEnum.LOCAL_EAT1.getCode());
            }
        }
        if (!ListUtils.isEmpty(eatAds2)) {
            for (AdInfo ad : eatAds2) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_EAT2.getModule());
                ad.setActionCode(AdEnum.LOCAL_EAT2.getCode());
            }
        }

        if (!ListUtils.isEmpty(eatAds3)) {
            for (AdInfo ad : eatAds3) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_EAT3.getModule());
                ad.setActionCode(AdEnum.LOCAL_EAT3.getCode());
            }
        }
        List<AdInfo> result = new ArrayList<>();
        result.addAll(appendHelper(eatAds1, 1));
        result.addAll(appendHelper(eatAds2, 1));
        result.addAll(appendHelper(eatAds3, 2));
        return result;
    }

    /**
     * Tags and pads slots 1 to 3 like preHandleEatList (one, one and two entries). Every ad of
     * slot 4 is then appended unpadded, so the length is four plus the size of slot 4.
     */
    private List<AdInfo> preHandleTodayList(List<AdInfo> todayAds1, List<AdInfo> todayAds2, List<AdInfo> todayAds3, List<AdInfo> todayAds4) {
        if (ListUtils.isEmpty(todayAds1) && ListUtils.isEmpty(todayAds2) && ListUtils.isEmpty(todayAds3) && ListUtils.isEmpty(todayAds4)) {
            return null;
        }

        List<AdInfo> result = new ArrayList<>();

        if (!ListUtils.isEmpty(todayAds1)) {
            for (AdInfo ad : todayAds1) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_TODAY1.getModule());
                ad.setActionCode(AdEnum.LOCAL_TODAY1.getCode());
            }
        }
        if (!ListUtils.isEmpty(todayAds2)) {
            for (AdInfo ad : todayAds2) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_TODAY2.getModule());
                ad.setActionCode(AdEnum.LOCAL_TODAY2.getCode());
            }
        }

        if (!ListUtils.isEmpty(todayAds3)) {
            for (AdInfo ad : todayAds3) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_TODAY3.getModule());
                ad.setActionCode(AdEnum.LOCAL_TODAY3.getCode());
            }
        }

        if (!ListUtils.isEmpty(todayAds4)) {
            for (AdInfo ad : todayAds4) {
                ad.setActionId(ad.getAdId());
                ad.setActionModule(AdEnum.LOCAL_TODAY4.getModule());
                ad.setActionCode(AdEnum.LOCAL_TODAY4.getCode());
            }
        }

        result.addAll(appendHelper(todayAds1, 1));
        result.addAll(appendHelper(todayAds2, 1));
        result.addAll(appendHelper(todayAds3, 2));
        result.addAll(todayAds4);
        return result;
    }


    /**
     * Returns exactly size items taken from positions 0 to size-1 of ads. A shorter or empty list
     * still yields size items, because getListItem fills each gap with a blank.
     */
    private List<AdInfo> appendHelper(List<AdInfo> ads, int size) {
        List<AdInfo> result = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            result.add(getListItem(ads, index));
        }
        return result;
    }

    /**
     * A blank AdInfo stands in for an empty list or an index past the end, so every slot keeps its
     * position in the flattened result.
     */
    private AdInfo getListItem(List<AdInfo> ads, int index) {
        if (ListUtils.isEmpty(ads)) {
            return new AdInfo();
        } else {
            if (index < ads.size()) {
                return ads.get(index);
            } else {
                return new AdInfo();
            }
        }
    }

    /**
     * Requests pages of 10 with type 12, through the same getShopAllGoods call as the recommend
     * row.
     */
    private Observable<List<ProductInfo>> getHotRecommendObservable(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoods");
        map.put("type", "12");
        map.put("currentPage", String.valueOf(pageIndex));
        map.put("pageSize", "10");

        return mLocalLifeService.getShopAllGoods(map)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * Shared form of an ad request; shopId and stationId are passed through as given, and every
     * call in this class passes null for both.
     */
    private Observable<List<AdInfo>> getAdObservable(String module, String code, String shopId, String stationId) {
        return mApiServices.getAdData("gdmmAd", module, code, shopId, stationId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
    }

    @Override
    public void autoScrollForAd(RecyclerView recyclerView, boolean isStop) {
        //banner
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        // Only the item at adapter position 0 is checked; if it is not laid out or is not a
        // BannerAdViewHolder, the call does nothing.
        if (holder != null && holder instanceof LocalLifeModel.BannerAdViewHolder) {
            LocalLifeModel.BannerAdViewHolder viewHolder = (LocalLifeModel.BannerAdViewHolder) holder;
            if (isStop) {
                viewHolder.mAdBanner.stopAutoScroll();
            } else {
                viewHolder.mAdBanner.startAutoScroll();
            }
        } else {
            return;
        }
    }

    @Override
    public void getNextPageData() {
        Observable<List<ProductInfo>> observable;
        // Pages past 10 are not requested; the empty list is emitted instead, so the view gets an
        // empty page and the counter stays put.
        if (hotRecommendCurrentPage >= 10) {
            observable = Observable.just(mEmptyHotRecData);
        } else {
            observable = getHotRecommendObservable(hotRecommendCurrentPage + 1);
        }

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
            @Override
            public void onNext(List<ProductInfo> productInfos) {
                mView.showNextPageHotRecommend(productInfos);
                // The counter advances only for a non-empty page, so an empty reply makes the next
                // call ask for the same page again.
                if (!ListUtils.isEmpty(productInfos)) {
                    hotRecommendCurrentPage++;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.showWhenError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.showWhenError();
            }
        }));
    }

    @Override
    public void getQianDaoAndHasMessage() {
        // Three status requests are zipped into one model. Each goes through transformerRetryWhen
        // on its own, and the zipped stream goes through it again.
        Observable<Integer> qianDaoObservable = mLocalLifeService.hasSign()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
        Observable<HasMessageBean> hasMessageObservable = mLocalLifeService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());
        Observable<CommonCountBean> shoppingCartObservable = mLocalLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        addSubscribe(Observable.zip(qianDaoObservable,
                hasMessageObservable,
                shoppingCartObservable,
                new Function3<Integer, HasMessageBean, CommonCountBean, QianDaoAndHasMessageModel>() {

                    @Override
                    public QianDaoAndHasMessageModel apply(@NonNull Integer qianDaoValue, @NonNull HasMessageBean messageBean, @NonNull CommonCountBean commonCountBean) throws Exception {
                        QianDaoAndHasMessageModel model = new QianDaoAndHasMessageModel();
                        model.setHasMessageBean(messageBean);
                        model.setHasQianDao(qianDaoValue);
                        model.setProductNumInCart(commonCountBean.getTotalNum());
                        return model;
                    }
                })
                .compose(RxUtil.<QianDaoAndHasMessageModel>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<QianDaoAndHasMessageModel>(mView) {
                    @Override
                    public void onNext(QianDaoAndHasMessageModel model) {
                        super.onNext(model);
                        // A hasSign value of 1 maps to true; any other value maps to false.
                        mView.showHasQianDaoOrNot(model.getHasQianDao() == 1);
                        mView.showHasMessageOrNot(model.getHasMessageBean().getHasNotRead(),model.getHasMessageBean().getNotReadNum());
                        mView.showShoppingCartNum(model.getProductNumInCart());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }
}
