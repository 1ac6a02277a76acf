/*
 * Pairs the account screen's view, which shows whether a payment password exists, with the
 * presenter that fetches that state.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AccountContract {

    interface AccountAndSecurityView extends BaseView<Presenter> {

        void showPaymentPasswordState(boolean hasSetPayment);
    }

    interface Presenter extends BasePresenter {

        void getPaymentPasswordState();

    }

}
