/*
 * Pairs a presenter that searches shops by keyword with a view that shows the matching shops,
 * either as a new list or appended to the current one.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

import java.util.List;

public interface ShopResultContract {

    interface Presenter extends BasePresenter {

        void searchShopByKeyword(String keyword);
    }

    interface View extends BaseView<Presenter> {

        /**
         * @param isAppend 是否追加到已有列表后（加载下一页）
         */
        void showContent(List<ShopInfoBean> list, boolean isAppend);
    }
}
