/*
 * Declares the pair of interfaces that connect the sign-in reward detail screen with its
 * presenter: the view draws a month list and one month's rewards, and the presenter loads the
 * months and the reward data for a chosen month.
 */
package com.evmetro.znj.locallife.sign;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.sign.bean.SignRewardBean;
import com.evmetro.znj.mine.invite.bean.MouthBean;

import java.util.List;

/**
 * 签到奖励明细
 */
public interface SignRewardContract {

    interface View extends BaseView<Presenter> {

        void showMouthContent(List<MouthBean> mouthList);

        void showContent(SignRewardBean bean);
    }

    interface Presenter extends BasePresenter {

        void getMouthData();

        void sendSignReward(String mouth);
    }
}
