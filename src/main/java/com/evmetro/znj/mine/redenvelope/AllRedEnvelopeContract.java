/*
 * Pairs the red-envelope list screen with its presenter. The presenter fetches either a page of
 * envelopes or a total for a product JSON string, then pushes the result to the view.
 */
package com.evmetro.znj.mine.redenvelope;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AllRedEnvelopeContract {

    interface View extends BaseView<Presenter> {

        void showContent(RedEnvelopeItem redEnvelopeItem);

        /**
         * 红包总额度
         */
        void showRedEnvelopeAmount(double amount);
    }

    interface Presenter extends BasePresenter {

        void getRedEnvelopeList(String productJson, int type, int currentPage, int pageSize);

        void getRedEnvelopeAmount(String productJson);
    }
}
