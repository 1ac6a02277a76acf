/*
 * Splits the news detail screen between a view and a presenter. The presenter loads either a local
 * article by id or an article by url, shows the share dialog and the top-right popup. The view
 * receives the article, its prepared html, the unread message state and the comments.
 */
package com.evmetro.znj.news;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsContentItem;

public interface NewsDetailContract {

    interface View extends BaseView<Presenter> {

        void showUI(NewsContentItem item);

        /**
         * 本地新闻正文（已整理的 html）
         */
        void showLocalNews(String html);

        /**
         * 中国搜索新闻正文（已整理的 html）
         */
        void showChinasoNews(String html);

        void isShowMessagePoint(int hasNotRead, int notReadNum);

        /**
         * 新闻的评论（每条带前三条回复）
         */
        void showComments(java.util.List<com.evmetro.znj.news.model.NewsCommentItem> comments);
    }

    interface Presenter extends BasePresenter {

        void getChinasoData(String url);

        void getLoacalData(String id);

        void showShareDialog();

        /**
         * anchorView is the view the popup is placed against; note the y offset comes before the x
         * offset.
         */
        void showRightPopwindow(android.view.View anchorView, int yoff, int xOff);
    }
}
