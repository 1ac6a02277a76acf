/*
 * MVP contract for a private conversation. The view renders message pages, sent messages and the
 * title, and supplies the typed text. The presenter loads pages by friend uid and a cursor for
 * older messages, and sends text or images.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

/**
 * 私信详情
 */
public interface IMessageDetailContract {

    interface View extends BaseView<Presenter> {

        /**
         * @param detailBean 会话列表，发送时为 null
         * @param isSend     是否为刚发送的一条
         * @param itemBean   刚发送的一条
         * @param loadMore   是否为加载更早的消息
         */
        void showContent(IMsgDetailBean detailBean, boolean isSend, IMsgDetailItemBean itemBean, boolean loadMore);

        void showTitle(String title);

        String getMessageContent();
    }

    interface Presenter extends BasePresenter {

        void getIMessageList(String friendUid, String lastId);

        void sendTextMessage(String friendUid);

        /**
         * Pictures can be sent as a list of paths or as a single path.
         */
        void sendPicMessage(String friendUid, List<String> picPaths);

        void sendPicMessage(String friendUid, String picPath);
    }
}
