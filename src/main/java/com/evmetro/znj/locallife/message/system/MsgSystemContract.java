/*
 * Pairs a view that receives the list of system messages with a presenter that adds no methods to
 * its base type.
 */
package com.evmetro.znj.locallife.message.system;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

/**
 * 系统消息
 */
public interface MsgSystemContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<MsgSystemBean> data);
    }

    interface Presenter extends BasePresenter {
    }
}
