/*
 * Pairs the personal page view with its presenter: one load call with a loading flag, and one
 * callback that receives the merged UserInfoModel.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.UserInfoModel;

public class UserInfoContract {

    public interface Presenter extends BasePresenter {

        /**
         * 我的页面数据：用户信息与各项统计
         *
         * @param showLoading 是否显示加载框
         */
        void getMineData(boolean showLoading);
    }

    public interface View extends BaseView<Presenter> {

        void showUserInfoStatus(UserInfoModel model);
    }
}
