/*
 * Defines the view and presenter for the community hot page. That page shows a top ad strip, a
 * first load of posts and later pages appended through showContent. The presenter also deletes
 * posts, blocks users and refreshes the whole page. Deletion carries the list position back so the
 * view can drop that row.
 */
package com.evmetro.znj.community.hot;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

public interface ForumHotCantract {

    interface View extends BaseView<Presenter> {

        /**
         * 帖子列表
         *
         * @param isLoadMore 是否为加载更多
         */
        void showContent(List<ForumDetailPostItemBean> data, boolean isLoadMore);

        /**
         * 顶部广告
         */
        void showAdContent(List<AdInfo> data);

        /**
         * 首次加载的帖子
         */
        void showPostContent(List<ForumDetailPostItemBean> data);

        void loadComplete();

        /**
         * 删除帖子成功，移除该项
         */
        void deleteShowItem(int position);
    }

    interface Presenter extends BasePresenter {

        /**
         * false loads the first page and true the next, matching the isLoadMore flag echoed to
         * showContent.
         */
        void loadData(boolean isLoadMore);

        void deletePost(String postId, int position);

        void shieldUser(int uid);

        /**
         * Reloads the whole page, ads as well as posts, rather than one more page.
         */
        void refreshPage();
    }
}
