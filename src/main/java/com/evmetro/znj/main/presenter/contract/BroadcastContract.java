/*
 * Pairs a broadcast view with its presenter. The view can show a radio bundle, a TV-based bundle,
 * a TV result or an error state, and the presenter adds no methods of its own.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

public interface BroadcastContract {

    interface View extends BaseView<Presenter> {

        void showContent(GbFMItem fmItem);

        void showBackContent(GbFMItemBack fmItemBack);

        void showTvContent(GbFMTV fmtv);

        void showErrorView();
    }

    interface Presenter extends BasePresenter {
    }
}
