/*
 * Pairs the local-life view with its presenter. The presenter fetches paged and status data and
 * drives banner scrolling. The view renders the first full model, later pages of products,
 * separate message, check-in and cart indicators, and an error state.
 */
package com.evmetro.znj.main.presenter.contract;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeModel;

import java.util.List;

public class LocalLifeContract {

    public interface Presenter extends BasePresenter {

        /**
         * 热门推荐的下一页
         */
        void getNextPageData();

        /**
         * 签到状态、未读消息与购物车数量
         */
        void getQianDaoAndHasMessage();

        /**
         * 顶部广告自动滚动的开始与停止
         */
        void autoScrollForAd(RecyclerView recyclerView, boolean isStop);
    }

    public interface View extends BaseView<Presenter> {

        void showContent(LocalLifeModel model);

        void showNextPageHotRecommend(List<ProductInfo> data);

        void showWhenError();

        void showHasMessageOrNot(int number, int tipsNum);

        /**
         * Takes a boolean, whereas QianDaoAndHasMessageModel holds this status as an int.
         */
        void showHasQianDaoOrNot(boolean isHasQianDao);

        void showShoppingCartNum(int num);
    }
}
