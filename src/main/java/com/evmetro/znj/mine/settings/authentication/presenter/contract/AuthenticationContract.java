/*
 * Defines the contract between the real-name authentication presenter and its two screens. The
 * entry view submits a name and ID and is sent on to a result, and the result view displays the
 * returned bean.
 */
package com.evmetro.znj.mine.settings.authentication.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

public interface AuthenticationContract {
    interface Presenter extends BasePresenter {

        void doAuthentication(String name, String identifyId);

        void getResultData();
    }

    interface View extends BaseView<Presenter> {

        void toResult();
    }

    interface ResultView extends BaseView<Presenter> {

        void showContent(AuthenticationBean bean);
    }


}
