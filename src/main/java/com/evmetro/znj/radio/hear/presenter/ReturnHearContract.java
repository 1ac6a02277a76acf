/*
 * Defines the callbacks for a post detail screen. They show the post, its content and its
 * comments, add or delete a comment, and show reward records. Other callbacks report the outcome
 * of merging a recorded file, deleting the post, collecting it or changing a status.
 */
package com.evmetro.znj.radio.hear.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;

import java.util.List;

public interface ReturnHearContract {

    interface View extends BaseView<Presenter> {

        void showData(PostDetails details);

        void showContent(PostDetailInfo postDetailInfo);

        void addComment(GbCommentItem item);

        void addCommentError();

        void showRecordContent(PostDetailsComment commentItem);

        void showRewardRecord(RewardRecordBean rewardRecord);

        void deleteComment(int pos);

        void loadCommentList(List<PostDetailsComment> items);

        void showCompateRecordFile(boolean isSuccess);

        void deleteForumInfo(boolean success);

        void setCollectId(String id);

        void handlerStatus(int status, boolean isSuccess);

        void showAllHearList(List<AllHearInfo> allHearInfoList);
    }

    /**
     * Adds no methods to BasePresenter, so the view's callbacks are driven by whatever implements
     * it.
     */
    interface Presenter extends BasePresenter {
    }
}
