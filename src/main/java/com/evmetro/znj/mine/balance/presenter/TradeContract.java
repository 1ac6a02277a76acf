/*
 * Pairs a view that receives one TradeItem with a presenter that asks for one page of a month's
 * records. TradePresenter implements the presenter side.
 */
package com.evmetro.znj.mine.balance.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.TradeItem;

/**
 * 余额收支记录
 */
public interface TradeContract {

    interface View extends BaseView<Presenter> {

        /**
         * Called with the parsed TradeItem for the page that was requested.
         */
        void showContent(TradeItem tradeItem);
    }

    interface Presenter extends BasePresenter {

        /**
         * @param monthTimeStamp 所在月份的时间戳（秒）
         */
        void getTransactionRecord(int monthTimeStamp, int page, int pageSize);
    }
}
