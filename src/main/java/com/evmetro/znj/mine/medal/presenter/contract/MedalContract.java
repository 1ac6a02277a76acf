/*
 * Declares one presenter interface and three view interfaces for the medal screens, each view
 * typed to the same Presenter. AllMedalsView and MedalGotView serve the list screens and
 * OpenMedalView the buy-medal screen. MedalPresenter implements the presenter and calls these view
 * methods from its request callbacks.
 */
package com.evmetro.znj.mine.medal.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalItemBean;

import java.util.List;

public interface MedalContract {

    interface Presenter extends BasePresenter {

        void getAllMedals();

        void getReceivedMedals();

        void receiveMedal(int medalId);

        void getFoodieId();

        void getUserBalance();

        void checkGoodsBeforeOrder(int type, String code, int productId, int num);

        void orderMedal(String payPassword, int productId);
    }

    interface AllMedalsView extends BaseView<Presenter> {

        void showAllMedals(List<MedalItemBean> list);

        void onMedalReceived(int medalId);

        void toFoodieGoods(int goodsId);
    }

    interface MedalGotView extends BaseView<Presenter> {

        void showMedalGot(List<MedalItemBean> list);
    }

    interface OpenMedalView extends BaseView<Presenter> {

        void showUserBalance(BalanceInfo balanceInfo);

        void checkOrderSuccess();

        void paySuccess(ResponseOrderInfo responseOrderInfo);
    }
}
