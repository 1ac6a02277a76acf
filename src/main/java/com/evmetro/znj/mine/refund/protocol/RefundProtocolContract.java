/*
 * Pairs the refund protocol screen with a presenter that queries the protocol and passes its text
 * to showContent.
 */
package com.evmetro.znj.mine.refund.protocol;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RefundProtocolContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示退货协议
         */
        void showContent(String content);
    }

    interface Presenter extends BasePresenter {

        void queryRefundProtocol();
    }
}
