/*
 * Declares the contract between the live-room detail screen and its presenter. The presenter is
 * set up through onInit with nullable program, live item and live ids. It then pages comments,
 * sends text or local pictures, and handles back and screen rotation. The View side receives the
 * results: new messages, room info, live status, comment pages, network error state, login
 * refresh, exit and share.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

import android.content.res.Configuration;
import android.support.annotation.Nullable;

import com.galnefen.media.entity.MessageInfo;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.List;

public class VDetailContract {
    /**
     * Actions the screen asks of its presenter, including lifecycle callbacks and user input.
     */
    public interface Presenter extends BasePresenter{

        void onDestroy();

        void onResume();

        /**
         * 加载更多评论
         */
        void getMoreComment();

        /**
         * 初始化评论
         * @param programId   收听卡id
         * @param videoInfo   直播/文稿 Item Bean
         * @param liveId      直播id
         */
        void onInit(@Nullable String programId, @Nullable VideoLiveInfoItem.BcProgramLiveListBean videoInfo, @Nullable String liveId);

        /**
         * 横竖屏切换
         */
        void onConfigurationChanged(Configuration newConfig);

        /**
         * 返回
         */
        void back();

        /**
         * 发送文本或图片
         */
        void sendTxtOrPics(String content, List<String> localImgs);

        /**
         * Gives callers the live-room item the presenter currently holds.
         */
        VideoLiveInfoItem.BcProgramLiveListBean getVideoInfo();
    }

    /**
     * Callbacks the presenter uses to push data and state changes onto the screen.
     */
    public interface View extends BaseView<Presenter>{
        /**
         * 发送评论显示在列表
         */
        void sendMsgSucess(MessageInfo message);

        /**
         * 更新直播间信息
         */
        void showData(VideoLiveInfoItem.BcProgramLiveListBean videoInfo);

        /**
         * 显示直播状态
         */
        void showLiveStatus(int liveStatus);

        /**
         * 刷新评论
         * @param hasMore 是否还有耕评论
         * @param isRefresh 是否为刷新
         */
        void refreshMessages(List<MessageInfo> messageInfos, boolean hasMore, boolean isRefresh);

        /**
         * 显示网络加载失败
         */
        void showNetError(boolean status);

        void setHasMoreComment(int count);

        /**
         * Asks the screen to update whatever depends on who is logged in.
         */
        void refreshLoginStatus();

        /**
         * 退出
         */
        void exit();

        /**
         * 分享
         */
        void share();
    }
}
