/*
 * MVP contract for the convenience home screen. The view receives the category list through
 * showContent. The presenter declares nothing beyond BasePresenter.
 */
package com.evmetro.znj.locallife.bianmin.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;

import java.util.List;

/**
 * Description:便民服务主页
 */
public interface ConvenienceIndexContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<ConvenienceCategory> data);
    }

    interface Presenter extends BasePresenter {
    }
}
