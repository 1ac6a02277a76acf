/*
 * Loads one page of bids for a price id and hands the list to the view. getData does nothing, so
 * the screen must call getAuctionOfferList itself to get content.
 */
package com.evmetro.znj.auction.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.presenter.contract.AuctionOfferContract;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class AuctionOfferPresenter extends RxPresenter implements AuctionOfferContract.Presenter {
    private LocalLifeService localLifeService;

    private AuctionOfferContract.View mView;

    public AuctionOfferPresenter(AuctionOfferContract.View view) {
        mView = view;
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {

    }

    /**
     * 获取竞价列表
     *
     * @param hpPriceId 竞价id
     * @param page      页数
     * @param size      页大小
     */
    @Override
    public void getAuctionOfferList(String hpPriceId, int page, int size) {

        // page and size go to the service unchanged; paging is left to the caller.
        Observable observable = localLifeService.getAuctionOfferList(hpPriceId, page, size)
                .map(RxUtil.<List<AuctionOfferItem>>transformerJson())
                .compose(RxUtil.<List<AuctionOfferItem>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView));

        // onError and onComplete are empty, so on failure the view is not notified and keeps its
        // old list.
        DisposableObserver<List<AuctionOfferItem>> observer = new DisposableObserver<List<AuctionOfferItem>>() {
            @Override
            public void onNext(List<AuctionOfferItem> list) {
                mView.showAuctionOfferList(list);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The cast is needed because the raw Observable makes subscribeWith return Object.
        addSubscribe((DisposableObserver) observable.subscribeWith(observer));
    }
}
