/*
 * Defines the login presenter and the two views it talks to: the login screen, and the
 * SMS-verification fragment, which is told when a code has been sent.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class LoginContract {

    interface Presenter extends BasePresenter {

        /**
         * 手机号+密码登录
         */
        void login(String phone, String password);

        /**
         * 更换设备登录：先核对短信验证码，再登录
         */
        void loginWithVerifyCode(String phone, String password, String verifyCode);

        /**
         * 手机号+短信验证码登录
         */
        void loginWithSms(String phone, String verifyCode);

        /**
         * 获取短信验证码
         */
        void obtainVerifyCode(String phone, String type);
    }

    interface View extends BaseView<Presenter> {

        void loginSuccess();

        /**
         * 需要短信验证才能登录
         */
        void needVerifyPhone(String phone, String password);
    }

    /**
     * Set on the presenter separately, so obtainVerifyCode has a view to tell about a sent code.
     */
    interface IllegalPhoneView extends BaseView<Presenter> {

        void sendVerifyCodeSuccess();
    }
}
