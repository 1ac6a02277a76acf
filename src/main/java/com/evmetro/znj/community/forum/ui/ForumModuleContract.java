/*
 * Defines the view and presenter for the board list. The view receives groups of boards with their
 * sub-boards and a completion signal. The presenter adds no methods of its own beyond
 * BasePresenter.
 */
package com.evmetro.znj.community.forum.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;

import java.util.List;

public interface ForumModuleContract {

    interface View extends BaseView<Presenter> {

        /**
         * 版块分组及其子版块
         */
        void showContent(List<ForumModuleItem> list);

        void loadComplete();
    }

    interface Presenter extends BasePresenter {
    }
}
