/*
 * Defines the view and presenter for a post's detail screen. Covered are the content, comments,
 * replies, rewards, collecting, deleting and moderator actions. The presenter builds the sort and
 * recommend pop-ups as ForumSelectLayout instances and reports results back through the View
 * methods. Comment loading uses a request code so the view knows whether to append, replace or add
 * after posting.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import android.content.Context;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;

import java.util.List;
import java.util.Map;

public interface ForumDetailContract {

    interface View extends BaseView<Presenter> {

        void showContent(ForumDetailInfo data);

        void setCollectId(String collectId);

        /**
         * @param requestCode 1 加载更多，2 重新排序，3 发表评论后追加
         */
        void loadCommentList(List<ForumCommentItem> list, int requestCode);

        /**
         * Adds a single freshly posted comment without reloading the list.
         */
        void addComment(GbCommentItem respone);

        /**
         * Removes a top-level comment by its list position.
         */
        void deleteComment(int position);

        /**
         * Removes a reply nested in a comment: parentPos picks the comment, childPos the reply
         * inside it.
         */
        void deleteReply(int parentPos, int childPos);

        void showRewardRecord(RewardRecordBean rewardBean);

        void deletePostSuccess();

        /**
         * @param type 帖子类型 0-3，20 已收藏，30 已取消收藏
         */
        void updateData(int type);

        /**
         * Result of checkPermission on the presenter; true unlocks the moderator options.
         */
        void checkPermissionStatus(boolean permission);
    }

    interface Presenter extends BasePresenter {

        void getForumDetailInfo(int bcId, int page);

        void updateForumType(int id, int isRec);

        /**
         * Used when the comment has images to upload alongside the form fields; submitComment
         * covers the text-only case.
         */
        void submitCommentWithPic(Map<String, String> map, List<String> paths);

        void submitComment(Map<String, String> params);

        /**
         * Deletes a comment or reply described by the DeleteBean, which also carries the positions
         * the view needs for deleteComment or deleteReply.
         */
        void deletForumComment(DeleteBean bean);

        void deletPost(String id);

        /**
         * type uses the same codes that updateData reports back, such as 20 to collect and 30 to
         * cancel.
         */
        void updateForumCollect(int type, int bcId, String postId);

        void getCommentList(Map<String, String> map, int type);

        void getRewardRecord(int authorId, String topicId, int currentPage);

        /**
         * Returns the comment-sort pop-up. A pick is reported through the given callback, so the
         * caller must show the returned window itself.
         */
        ForumSelectLayout initSortPopWindow(Context context, ForumCommentCallBack callBack);

        /**
         * isRec is the current recommend state, used to mark the matching item in the pop-up.
         */
        ForumSelectLayout initRecommendPopWindow(Context context, ForumCommentCallBack callBack, int isRec);

        void initStatusLayout(Context mContext);

        /**
         * Index of the active comment sort, used to mark the selected item when the sort pop-up is
         * rebuilt.
         */
        int getSortPos();

        void showStatusLayout(TextView conetnt, String text, boolean isDeletePost);

        void setDeleteBean(DeleteBean bean);

        void checkPermission(int type);
    }
}
