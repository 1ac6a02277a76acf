/*
 * Links a comment-list view to its presenter: the presenter fetches all comments with a map of
 * request parameters, and the view shows them or removes one by position.
 */
package com.evmetro.znj.radio.hear.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;

import java.util.List;
import java.util.Map;

public interface AllHearCommentContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<PostDetailsComment> list);

        void deleteComment(int pos);
    }

    interface Presenter extends BasePresenter {

        void getAllComment(Map<String, String> map);
    }
}
