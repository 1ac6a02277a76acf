/*
 * Pairs the comment-list screen with its presenter. The presenter loads labels and pages of
 * comments, and the view receives each result list.
 */
package com.evmetro.znj.mine.order.commment.list;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;

import java.util.List;

public interface CommentListContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<CommentInfo> list);

        void showLabelList(List<LabelInfo> labelInfos);
    }

    interface Presenter extends BasePresenter {

        void getCommentLabels(int goodsId, int commentNum);

        /**
         * labelId filters the list, and currentPage with pageSize select one page.
         */
        void getCommentList(int goodsId, int labelId, int currentPage, int pageSize);
    }
}
