/*
 * MVP contract for the message center: the view shows the header and the conversation list and
 * drops conversations when they are cleared or deleted; the presenter loads the list and header
 * data and clears all conversations.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

/**
 * 消息中心
 */
public interface MessageMainContract {

    interface View extends BaseView<Presenter> {

        void showHeader(MsgHeaderBean msgHeaderBean);

        /**
         * 私信会话列表
         *
         * @param loadMore 是否为加载更多
         */
        void showContent(List<IMessageBean> data, boolean loadMore);

        void clearIMessage();

        void deleteIMessage(IMessageBean iMessageBean);
    }

    interface Presenter extends BasePresenter {

        void getIMessageListData();

        void getMessageIndexData();

        void clearIMesage();
    }
}
