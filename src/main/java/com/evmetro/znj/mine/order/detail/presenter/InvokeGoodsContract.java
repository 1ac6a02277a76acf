/*
 * Declares the invoke-goods view and presenter. The presenter takes two route strings and a
 * parameter string, and the view receives a BaseJsonCallback.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;

public class InvokeGoodsContract {
    interface  View extends BaseView<InvokeGoodsContract.Presenter> {
        void showContent(BaseJsonCallback data);
    }

    interface  Presenter extends BasePresenter {
        void invokeGoods(String route1, String route2, String params);
    }
}
