/*
 * Pairs a view and a presenter for ad-driven actions. The presenter claims coupons or red packets
 * by id, loads a forum post, cart or module detail, and logs an ad action. The view receives the
 * loaded forum detail objects so it can check cart and module access.
 */
package com.evmetro.znj.common.ad;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;

public class CommonAdContract {

    interface View extends BaseView<Presenter> {

        /**
         * 出错时是否按错误码弹出引导对话框
         */
        void setNeedErrorDialog(boolean needErrorDialog);

        void checkCartPermission(ForumDetailInfo forumDetailInfo);

        void checkForumMoudle(ForumDetailBaseInfoBean forumDetailBaseInfoBean);
    }

    interface Presenter extends BasePresenter {

        void directGetCoupon(String id);

        void directGetRedBag(String id);

        void getFmPostDetail(int postId);

        void getForumCartDetailById(String id);

        void getForumMoudleDetailById(String id);

        void userActionLog(BaseAdBean baseAdBean);
    }
}
