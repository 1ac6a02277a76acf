/*
 * Contract linking the bank card screens to their presenter. One Presenter interface carries every
 * bank request, while three separate view interfaces each declare the callbacks for one screen.
 * BankPresenter implements the Presenter side and keeps one view of these three types.
 */
package com.evmetro.znj.mine.settings.bank.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankItem;

import java.util.List;
import java.util.Map;

public interface BankContract {

    /**
     * Request methods return nothing; results come back asynchronously through the view callbacks
     * below.
     */
    interface Presenter extends BasePresenter {

        void getAuthInfo();

        void addBankCard(Map<String, String> params);

        void getBankItemList();

        void getBankCardList();

        void setBankAsDefault(int id);

        void deleteBank(int id);
    }

    /**
     * Add-card screen: receives authentication data and the result of adding a card.
     */
    interface AddView extends BaseView<Presenter> {

        void addBankSuccess(AddBankInfo addBankInfo);

        void showContent(AuthenticationBean bean);
    }

    /**
     * Bank catalog screen: receives the list of banks that can be chosen.
     */
    interface BankListView extends BaseView<Presenter> {

        void showContent(List<BankItem> bankItems);
    }

    /**
     * Card list screen: receives the user's bound cards, including after each default change or
     * deletion.
     */
    interface MyBankView extends BaseView<Presenter> {

        void showContent(List<BankInfo> bankInfos);
    }
}
