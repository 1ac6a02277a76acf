/*
 * Declares the trade message screen's contract: a view that shows messages, deletes one or clears
 * them all, and a presenter that loads, refreshes and confirms clearing.
 */
package com.evmetro.znj.locallife.message.trade;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.message.MessageBean;

import java.util.List;

/**
 * 交易消息
 */
public interface MsgTradeContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<MessageBean> data);

        void deleteItemMessage(int position);

        void clearMessage();
    }

    interface Presenter extends BasePresenter {

        void getTradeList();

        void refreshData();

        void clearSuccess();
    }
}
