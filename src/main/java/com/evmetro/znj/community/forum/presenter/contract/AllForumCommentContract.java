/*
 * Defines the view and presenter pair for the screen that lists every reply under one comment. The
 * presenter loads replies by post id and comment id and passes them to showCommentList.
 * setDeleteBean on the presenter and deleteReplySuccess on the view both carry a DeleteBean for
 * removing a reply.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.hot.bean.GbCommentItem;

import java.util.List;

/**
 * 一条评论的全部回复
 */
public interface AllForumCommentContract {

    interface View extends BaseView<Presenter> {

        void showCommentList(List<GbCommentItem> list);

        void deleteReplySuccess(DeleteBean bean);
    }

    interface Presenter extends BasePresenter {

        /**
         * postId is an int but commentId is a String, matching how GbCommentItem stores its
         * commentId.
         */
        void getAllCommentList(int postId, String commentId);

        void setDeleteBean(DeleteBean bean);

        void showStatusLayout(TextView content, String text, boolean isShow);
    }
}
