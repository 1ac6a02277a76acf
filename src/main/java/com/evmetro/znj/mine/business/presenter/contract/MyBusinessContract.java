/*
 * Pairs the business list view, which shows a list of BusinessItemBean, with a presenter that can
 * unsubscribe a business by its id.
 */
package com.evmetro.znj.mine.business.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.business.model.BusinessItemBean;

import java.util.List;

public interface MyBusinessContract {

    interface Presenter extends BasePresenter {

        void unsubscribeBusiness(int id);
    }

    interface View extends BaseView<Presenter> {

        void showContent(List<BusinessItemBean> list);
    }
}
