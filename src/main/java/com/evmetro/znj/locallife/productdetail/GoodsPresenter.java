/*
 * Drives the goods detail screen's network work: fetching and claiming coupons, looking up the
 * product for chosen specifications, adding and removing favourites, checking favourite status and
 * loading freight and coupon extras. Each method builds a Retrofit call from LocalLifeService or
 * UserService and unwraps the JSON with RxUtil. It then applies RxUtil's retry transformer and
 * registers the subscription through addSubscribe. Results go to the coupon view, the
 * specification view or the bottom bar, and the constructor wires up all three. Some observers are
 * given a view and some are not.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.above.ProductDetailAboveFragment;
import com.evmetro.znj.locallife.productdetail.entity.AdditionalInfo;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;
import java.util.Map;

/**
 * 商品详情页的操作：领券、选规格、收藏
 */
public class GoodsPresenter extends RxPresenter implements GoodsDetailContract.Presenter {

    private final LocalLifeService mLocalLifeService;
    private final UserService mUserService;
    private final GoodsDetailContract.CouponsView mCouponsView;
    private final GoodsDetailContract.StandardView mStandardView;
    private final GoodsBottombar mBottombar;

    /**
     * Both services come from the shared RetrofitManager. The three setPresenter calls let each
     * view call back into this one instance, so the constructor must run before any view uses its
     * presenter.
     */
    public GoodsPresenter(GoodsDetailContract.CouponsView couponsView, GoodsDetailContract.StandardView standardView, GoodsBottombar bottombar) {
        RetrofitManager manager = RetrofitManager.getInstance();
        mLocalLifeService = manager.getLocalLifeService();
        mUserService = manager.getUserService();
        mCouponsView = couponsView;
        mStandardView = standardView;
        mBottombar = bottombar;
        mCouponsView.setPresenter(this);
        mStandardView.setPresenter(this);
        mBottombar.setPresenter(this);
    }

    @Override
    public void getCouponsList(int goodsId, int productId) {
        // The current login uid and the goods id go to the request with the other arguments as
        // they stand. Both the retry step and the observer are tied to the coupon view.
        addSubscribe(mLocalLifeService.getCouponsList(LoginManager.getUid(), 7, goodsId, 1, 1, Integer.MAX_VALUE)
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen(mCouponsView))
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>(mCouponsView) {
                    @Override
                    public void onNext(List<CouponsInfo> couponsInfos) {
                        mCouponsView.showCouponsList(couponsInfos);
                    }
                }));
    }

    @Override
    public void obtainCoupons(final int couponPosition, int couponId) {
        // Unlike the coupon list, neither the retry step nor the observer receives a view, so a
        // failure is reported only through the overridden onError. couponPosition is captured so
        // that success marks the same row.
        addSubscribe(mUserService.obtainCoupons(LoginManager.getUid(), couponId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        mCouponsView.obtainCouponsSuccessCallback(couponPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCouponsView.obtainCouponsErrorCallback();
                    }
                }));
    }

    /**
     * idStr 为选中规格的 id，以 "_" 连接
     */
    @Override
    public void queryProductByStandardId(int goodsId, Map<String, Label> checkedMap) {
        // Joins the checked labels' ids with "_" in the map's iteration order. For ids 12 then 30
        // the string is "12_30", and an empty map gives an empty string.
        StringBuilder idStr = new StringBuilder();
        for (Label label : checkedMap.values()) {
            if (idStr.length() > 0) {
                idStr.append("_");
            }
            idStr.append(label.getId());
        }
        addSubscribe(mLocalLifeService.queryProductById("gdmmGoods", "findProduct", goodsId, idStr.toString())
                .map(RxUtil.<ProductInfo>transformerJson())
                .doOnNext(new io.reactivex.functions.Consumer<ProductInfo>() {
                    @Override
                    public void accept(ProductInfo productInfo) throws Exception {
                        productInfo.convertStandardStrToLabel(productInfo);
                    }
                })
                .compose(RxUtil.<ProductInfo>transformerRetryWhen(mStandardView))
                .subscribeWith(new SimpleDisposableObserver<ProductInfo>(mStandardView) {
                    @Override
                    public void onNext(ProductInfo productInfo) {
                        mStandardView.showCheckedProduct(productInfo);
                    }
                }));
    }

    /**
     * On success the bottom bar gets 0 as the first argument together with the collect id returned
     * by the server.
     */
    public void addCollection(int goodsId) {
        addSubscribe(mUserService.adddCollectById(String.valueOf(goodsId), "goods", null)
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer collectId) {
                        mBottombar.showCollectStatus(0, collectId);
                    }
                }));
    }

    /**
     * Deletes by the collect id, not the goods id. On success the bar is told 1 with a collect id
     * of 0.
     */
    public void cancelCollection(int collectId) {
        addSubscribe(mUserService.deleteCollectById(String.valueOf(collectId), "goods")
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        mBottombar.showCollectStatus(1, 0);
                    }
                }));
    }

    /**
     * 选中货品的运费、包邮金额和可领的优惠券
     */
    public void getGoodsAdditional(final ProductDetailInfo detailInfo, final ProductDetailAboveFragment aboveFragment) {
        // Without a default product there is no product id to send, so nothing is requested.
        if (detailInfo.getDefaultProductInfo() == null) {
            return;
        }
        addSubscribe(mLocalLifeService.getGoodsAdditional("gdmmGoods", "findAdditional",
                detailInfo.getDefaultProductInfo().getProductId(), detailInfo.getGoodsId(), detailInfo.getShopId(), 1)
                .map(RxUtil.<AdditionalInfo>transformerJson())
                .compose(RxUtil.<AdditionalInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<AdditionalInfo>() {
                    @Override
                    public void onNext(AdditionalInfo info) {
                        // The copy into detailInfo comes before the refresh, so the new freight,
                        // free-shipping and coupon values are already in place when the fragment
                        // is notified.
                        detailInfo.setAdditionalInfo(info);
                        aboveFragment.onRefreshAdditionalData();
                    }
                }));
    }

    /**
     * 商品是否已收藏：收藏的 id，未收藏为 0
     */
    public void queryCollected(int goodsId) {
        addSubscribe(mUserService.queryCollected(String.valueOf(goodsId), "goods")
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer collectId) {
                        // Passes 2 and the collect id as received, so goods that are not collected
                        // reach the bar with an id of 0.
                        mBottombar.showCollectStatus(2, collectId);
                    }
                }));
    }
}
