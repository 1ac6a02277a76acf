/*
 * Pairs the radio station screen's view, which shows a program list, a header carousel of video
 * lives and an error page, with a presenter that loads the list from a parameter map and the
 * header by station id.
 */
package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.model.GbForumInfo;

import java.util.List;
import java.util.Map;

public interface GbFmFragmentContract {

    interface View extends BaseView<GbFmPresenter> {

        /** 电台的节目列表 */
        void showContent(List<GbForumInfo> gbForumInfo);

        /** 头部轮播：电台的视频直播 */
        void showContentHead(List<VideoLiveInfoItem.BcProgramLiveListBean> bcProgramLiveList);

        void showErrorPage();
    }

    interface Presenter extends BasePresenter {

        void getData(Map<String, Object> params);

        void getDataHead(int fmId);
    }
}
