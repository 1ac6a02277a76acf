/*
 * Pairs the live-broadcast page's view with its presenter. The presenter side adds nothing to
 * BasePresenter. The view side receives forum cards, ad banners, post details, replay lists, the
 * collected id and server time, plus the results of status changes, post deletion and user
 * shielding.
 */
package com.evmetro.znj.radio.bcastlive.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;

import java.util.List;

public interface BroadCastLiveContract {

    interface View extends BaseView<Presenter> {

        void showForumLiveData(List<GbCardItem> viewListData);

        void showAdBannerData(List<AdInfo> viewListData);

        void showForumDetail(GbDetailItem viewItem);

        void showAllHearList(List<AllHearInfo> allHearInfo);

        void setCollectId(String collectedid);

        void handlerStatus(int statuType, boolean statu);

        void deleteForumInfo(boolean status);

        void setServerTime(String serverTime);

        void shieldUser(boolean isSuccess, String id);
    }

    interface Presenter extends BasePresenter {
    }
}
