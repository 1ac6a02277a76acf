/*
 * Defines the presenter and view interfaces for the auction detail screens. The base Presenter
 * loads a detail, shows a share dialog and a popup menu, and checks a permission. AuctionPresenter
 * adds cancelling an offer. AuctionView and AuctionRiseView both take the base Presenter and
 * differ in the callbacks they receive.
 */
package com.evmetro.znj.auction.presenter.contract;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;

public interface AuctionDetailContract {

    interface Presenter extends BasePresenter {

        /**
         * auctionType is passed along with the goods id, so one presenter can load either kind of
         * detail.
         */
        void getAuctionDetail(int auctionType, String goodsId);

        void showShareDialog(Context mContext);

        void showRightPopwindow(Context mContext, android.view.View anchor, int xOffset, int yOffSet);

        /**
         * Takes the auction type, a Bundle and a goods id. AuctionView answers a refusal through
         * cancelPermission.
         */
        void checkPermission(Activity mContext, int auctionType, Bundle bundle, int goodsIds);
    }

    interface AuctionPresenter extends Presenter {

        /**
         * Cancels one offer by its price id. AuctionView answers through its cancelAuctionOffer.
         */
        void cancelAuctionOffer(String ldphHpPriceId);
    }

    interface AuctionView extends BaseView<Presenter> {

        /**
         * The detail arrives together with a long time value, while AuctionObserverModel holds its
         * server time as an Integer.
         */
        void showAuctionDetail(AuctionInfoItem auctionDetail, long itemTimeStamp);

        void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum);

        void cancelAuctionOffer();

        void cancelPermission();
    }

    interface AuctionRiseView extends BaseView<Presenter> {

        void showAuctionDetail(AuctionInfoItem detail, long serverTime);

        void isShowMessagePoint(int state, int pointCount);
    }
}
