/*
 * Contract for the followed forum sections screen. The presenter loads or refreshes the list, and
 * the view shows sections with a flag that tells a first load from a load-more and is told when
 * loading ends.
 */
package com.evmetro.znj.community.follow;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

import java.util.List;

public interface ForumFocusContract {

    interface View extends BaseView<Presenter> {

        /**
         * 关注的版块
         *
         * @param loadMore 是否为加载更多
         */
        void showContent(List<ForumModuleChildItem> data, boolean loadMore);

        void loadComplete();
    }

    interface Presenter extends BasePresenter {

        /**
         * 下拉刷新：从头加载
         */
        void refreshPage();
    }
}
