/*
 * Declares the presenter and view interfaces for the profile page feature. One Presenter type
 * serves every view. Some methods take the view to answer as an argument, such as the paged FM and
 * community loaders, whose views offer showNextPage and showWhenError. Methods without a view
 * argument leave reporting to the implementation. Follow changes and profile edits also take a
 * Runnable for the caller's follow-up step.
 */
package com.evmetro.znj.mine.mainpage.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.List;
import java.util.Map;

public interface MainPageContract {

    interface Presenter extends BasePresenter {

        int getUid();

        void getMainPageData(int state);

        /**
         * Each paged loader receives the page number and the view to update, so one presenter can
         * feed several list views at once.
         */
        void getMainPageFMPost(int pageNum, FMPostView fmPostView);

        void getMainPageFMReply(int pageNum, FMReplyView fmReplyView);

        void getMainPageCommunityPost(int pageNum, CommunityPostView communityPostView);

        void getMainPageCommunityReply(int pageNum, CommunityReplyView communityReplyView);

        void getUserDetailInfo();

        /**
         * The map holds the fields to change as string pairs, and doNext is the caller's follow-up
         * step.
         */
        void editUserInfo(Map<String, String> map, Runnable doNext);

        void loadCommunityTabDataFirst(CommunityView communityView);

        void uploadAvatar(String path);

        void addUserBackgroundImages(List<String> images);

        void getFollowUsersList();

        void getFansUsersList();

        /**
         * Follow and unfollow take the view to report through, plus a follow-up Runnable.
         * getFollowUsersList and getFansUsersList have no view argument.
         */
        void undoFollow(int userId, BaseView view, Runnable doNext);

        void doFollow(int userId, BaseView view, Runnable doNext);

        void editUserName(String userName, Runnable doNext);

        void doShieldUserOrNot(int userId, int state);
    }

    interface MyPageView extends BaseView<Presenter> {

        void showContent(MainPageModel mainPageModel);

        void showWhenError();

        void onShieldUserResult(boolean isShield);
    }

    interface EditMyPageView extends BaseView<Presenter> {

        void showContent(EditMyPageModel editMyPageModel);

        void refreshAvatar(String newAvatarUrl);

        void showUserBackgroundImages(List<MainPageImageBean> homePageImageList);

        void toDoAuthenticationOrResult(boolean isAuthenticated);
    }

    interface EditUserInfoView extends BaseView<Presenter> {

        /**
         * The options arrive as a single string, matching
         * EditUserInfoChooseItemBean.getChooseItemArray, which returns one stored string per type.
         */
        void showContent(String chooseItemArray);
    }

    interface EditUserNameView extends BaseView<Presenter> {
    }

    interface FollowView extends BaseView<Presenter> {

        void showContent(List<FollowAndFansItemBean> list);
    }

    interface FansView extends BaseView<Presenter> {

        void showContent(List<FollowAndFansItemBean> list);
    }

    interface FMPostView extends BaseView<Presenter> {

        void showNextPage(List<PostItemBean> data);

        void showWhenError();
    }

    interface FMReplyView extends BaseView<Presenter> {

        void showNextPage(List<ReplyItemBean> data);

        void showWhenError();
    }

    interface CommunityPostView extends BaseView<Presenter> {

        void showNextPage(List<PostItemBean> data);

        void showWhenError();
    }

    interface CommunityReplyView extends BaseView<Presenter> {

        void showNextPage(List<ReplyItemBean> data);

        void showWhenError();
    }

    interface CommunityView extends BaseView<Presenter> {

        /**
         * Receives the first post and reply lists together, matching loadCommunityTabDataFirst,
         * which takes this view.
         */
        void showCommunityFirst(List<PostItemBean> postList, List<ReplyItemBean> replyList);
    }
}
