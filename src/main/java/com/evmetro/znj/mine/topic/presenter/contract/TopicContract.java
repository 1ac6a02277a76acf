/*
 * Contract for the my-topic screens: one presenter that loads paged post and reply lists for two
 * sections and deletes items, plus four views. Each view's showContent gets back the requested
 * page number so it can tell a refresh (page 1) from a load-more.
 */
package com.evmetro.znj.mine.topic.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.List;

public interface TopicContract {

    interface Presenter extends BasePresenter {

        /**
         * Page numbers start at 1; the fragments request 1 on refresh and the last loaded page
         * plus one on pull-up.
         */
        void getFMPostList(int pageNumber);

        void getFMReplyList(int pageNumber);

        void getCommunityPostList(int pageNumber);

        void getCommunityReplyList(int pageNumber);

        /**
         * The delete methods take an id and a Runnable supplied by the caller; the FM post delete
         * also takes an extra int.
         */
        void deleteFMPost(int customId, int replyList, Runnable runnable);

        void deleteCommunityPost(int customId, Runnable runnable);

        void deleteFMReply(int customId, Runnable runnable);

        void deleteCommunityReply(int customId, Runnable runnable);
    }

    interface FMMyTopicView extends BaseView<Presenter> {

        /**
         * requestPage echoes the page that was asked for, so a view can choose between replacing
         * and appending.
         */
        void showContent(int requestPage, List<PostItemBean> postItemBeanList);
    }

    interface FMMyReplyView extends BaseView<Presenter> {

        void showContent(int requestPage, List<ReplyItemBean> replyItemBeanList);
    }

    interface CommunityMyPostView extends BaseView<Presenter> {

        void showContent(int requestPage, List<PostItemBean> postItemBeanList);
    }

    interface CommunityMyReplyView extends BaseView<Presenter> {

        void showContent(int requestPage, List<ReplyItemBean> replyItemBeanList);
    }
}
