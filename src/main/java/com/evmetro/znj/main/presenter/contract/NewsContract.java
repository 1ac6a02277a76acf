/*
 * Two view-presenter pairs for news: the outer pair lists categories, and the child pair loads
 * articles page by page. The first page arrives as a NewsBean with articles and ads, and later
 * pages arrive as NewsArticlesResponse.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;

import java.util.List;

public interface NewsContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示新闻分类
         */
        void setUpNewsCategories(List<NewsCategory> data);
    }

    interface Presenter extends BasePresenter {

        /**
         * Returns the list directly rather than through a view callback, so the call is
         * synchronous.
         */
        List<NewsCategory> getNewsCategories();
    }

    interface ChildView extends BaseView<ChildPresenter> {

        /**
         * 显示第一页的新闻和广告
         */
        void showContent(NewsBean data);

        /**
         * 显示下一页的新闻
         */
        void showNextPageArticles(NewsArticlesResponse response);

        void onDataError();
    }

    interface ChildPresenter extends BasePresenter {

        /**
         * 加载下一页
         *
         * @param timestamp 上一页最后一条的时间
         */
        void getNewsArticlesForPage(String timestamp);
    }
}
