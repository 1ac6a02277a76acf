/*
 * Defines the view and presenter for writing a new post. The view first asks checkPermission to
 * learn whether moderator options apply. It then submits through postNewForum or
 * postNewForumWithPics, and success comes back as postForumSuccess.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;
import java.util.Map;

public interface PostNewForumContract {

    interface View extends BaseView<Presenter> {

        void postForumSuccess();

        /**
         * @param permission 是否为版主：可设置标题颜色和置顶
         */
        void checkPermissionStatus(boolean permission);
    }

    interface Presenter extends BasePresenter {

        /**
         * pics are local file paths uploaded with the form fields; postNewForum sends the fields
         * alone.
         */
        void postNewForumWithPics(Map<String, String> paramsMap, List<String> pics);

        void postNewForum(Map<String, String> paramsMap);

        /**
         * @param rewardType 发帖类型：1 社区，2 广播节目，3 商品评价
         */
        void checkPermission(int rewardType, int areaId);
    }
}
