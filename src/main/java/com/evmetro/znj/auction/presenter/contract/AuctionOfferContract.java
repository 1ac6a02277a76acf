/*
 * Pairs a presenter that asks for one page of offers for a price id, given a page number and size,
 * with a view that shows the resulting offer list.
 */
package com.evmetro.znj.auction.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.auction.bean.AuctionOfferItem;

import java.util.List;

public interface AuctionOfferContract {

    interface Presenter extends BasePresenter {

        void getAuctionOfferList(String hpPriceId, int page, int size);
    }

    interface View extends BaseView<Presenter> {

        void showAuctionOfferList(List<AuctionOfferItem> list);
    }
}
