/*
 * Pairs a presenter that searches goods by keyword and sort code with a view that receives each
 * page of products, either replacing what it shows or appending to it.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

public interface SearchResultContract {

    interface Presenter extends BasePresenter {

        /**
         * @param sort 排序：1 销量，2 综合，3 价格降序，4 价格升序
         */
        void searchGoods(String keyword, int sort);
    }

    interface View extends BaseView<Presenter> {

        void showContent(List<ProductInfo> list, boolean isAppend);
    }
}
