/*
 * Contract between the tag presenter and its two list views, each of which receives a full list of
 * UserTagBean through showContent.
 */
package com.evmetro.znj.mine.tag.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;

import java.util.List;

public interface TagContract {

    /**
     * getData comes from BasePresenter; only the earned-tags load is added here.
     */
    interface Presenter extends BasePresenter {

        void getTagsUserGotList();
    }

    interface TagListView extends BaseView<Presenter> {

        void showContent(List<UserTagBean> tagBeen);
    }

    interface TagGotListView extends BaseView<Presenter> {

        void showContent(List<UserTagBean> tagBeen);
    }
}
