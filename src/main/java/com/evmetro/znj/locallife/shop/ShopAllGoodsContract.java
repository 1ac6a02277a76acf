/*
 * Pairs a view that shows pages of shop products with a presenter that reloads them by sort order
 * and can restart paging.
 */
package com.evmetro.znj.locallife.shop;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

public interface ShopAllGoodsContract {

    interface View extends BaseView<Presenter> {

        /**
         * @param loadmore true 表示加载的是下一页
         */
        void showContent(List<ProductInfo> infoList, boolean loadmore);

        /**
         * Called in place of showContent when a page after the first comes back empty.
         */
        void loadComplete();
    }

    interface Presenter extends BasePresenter {

        /**
         * 按排序方式重新加载店铺的全部商品
         */
        void getAllGoodsBySort(int sortType);

        void refreshPage();
    }
}
