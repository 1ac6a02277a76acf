/*
 * Defines one presenter shared by two kinds of view on a forum board's home page. View shows the
 * board header, ads, posting-permission results and follow state. Each ChildView shows one post
 * list and accepts paged data. A single Presenter serves both kinds, so its paging and deletion
 * results must be routed to the right ChildView by the caller.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

/**
 * 版块主页：版块信息和置顶帖（View），三个帖子列表：最新发表、最新回复、推荐（ChildView）
 */
public interface ForumContract {

    interface View extends BaseView<Presenter> {

        void setUpForumInfoAndTopPost(ForumDetailBaseInfoBean bean);

        void showForumAd(List<AdInfo> adInfos);

        void checkPostingPermissionSuccess();

        /**
         * @param c_id 收藏 id，为空表示已取消关注
         */
        void showCollectSuccess(String c_id);
    }

    /**
     * Several ChildView instances may bind to the same Presenter type, one per post list.
     */
    interface ChildView extends BaseView<Presenter> {

        /**
         * Resetting the page count lets the next load start from the first page again.
         */
        void resetCurPageSize();

        /**
         * When appendData is false the list replaces what is shown; when true it extends it.
         */
        void showContent(List<ForumDetailPostItemBean> list, boolean appendData);

        /**
         * position is the adapter index that deletePost received, passed back so the row can be
         * removed.
         */
        void deleteShowItem(int position);
    }

    interface Presenter extends BasePresenter {

        void getForumAd(String communityId, String businessId);

        void deletePost(int id, String postId, int position);

        void checkPostForumPermission(String operate, String bcId, String need_hint);

        /**
         * Cursor-based paging: the caller passes the cursor from the last response instead of a
         * page number.
         */
        void getNextPagePost(String orderId, String cursor);

        /**
         * Page-number paging for lists that are not cursor based; same orderId selects which list.
         */
        void getNextPagePost(String orderId, int currentPage, int pageSize);

        void sendCollectPost(String postId, int authorId, int type);
    }
}
