/*
 * The view asks for a verification code, an inviter lookup or registration, and the presenter
 * answers by starting the countdown, showing the inviter or reporting success.
 */
package com.evmetro.znj.register;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class RegisterContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取短信验证码，并查询该手机号的邀请人
         */
        void obtainVerifyCode(String phone);

        /**
         * 查询该手机号的邀请人
         */
        void queryInviter(String phone);

        /**
         * inviterType is 0 for a referrer the user typed and 1 for an already invited phone;
         * inviterPhone is null when the field is empty.
         */
        void register(@NonNull String phone, @NonNull String verifyCode, int inviterType,
                      @Nullable String inviterPhone, @NonNull String password);
    }

    interface View extends BaseView<Presenter> {

        /**
         * 验证码已发送，开始倒计时
         */
        void execCountDown();

        void showInviter(InviteInfo inviteInfo);

        void registerSuccess();
    }
}
