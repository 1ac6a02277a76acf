/*
 * Pairs a payment presenter with its view. The presenter asks for the default address, submits a
 * payment, loads the balance, and requests and checks a verification code. The view shows the
 * recipient address and the balance, and is told when a payment or a code check succeeds.
 */
package com.evmetro.znj.auction.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;

import java.util.HashMap;

public interface AuctionPayContract {

    interface Presenter extends BasePresenter {

        void queryDefaultAddress();

        /**
         * type and the string map are passed through as the payment request; their allowed values
         * are not fixed here.
         */
        void auctionPay(int type, HashMap<String, String> payModel);

        void userBalance(int menuId);

        void obtainVerifyCode();

        void checkVerifyCode(String vCode);
    }

    interface View extends BaseView<Presenter> {

        void showRecipientAddress(AddressItemBean addressItemBean);

        void payAuctionSuccess();

        void getUserBalance(BalanceInfo balanceInfo);

        void checkVerifyCodeSuccess();
    }
}
