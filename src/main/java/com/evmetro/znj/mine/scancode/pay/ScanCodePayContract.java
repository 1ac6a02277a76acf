/*
 * Pairs the scan-to-pay view and presenter. The activity calls getVCode, getUserBalance,
 * hasPayPwd, checkVcode and showPayPwdDialog. The presenter calls back toPayHandle after the
 * password check, toPay after the code check, and showBalance with the balance. showPayPwdDialog's
 * bid receives the shop id.
 */
package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.Map;

/**
 * 扫码付款
 */
public interface ScanCodePayContract {

    interface View extends BaseView<Presenter> {

        /**
         * 已设置支付密码，继续付款
         */
        void toPayHandle();

        /**
         * 验证码校验通过，付款
         */
        void toPay();

        void showBalance(double balance);
    }

    interface Presenter extends BasePresenter {

        void showPwdSetDialog();

        void hasPayPwd(String imgUrl);

        void getVCode(String mobile);

        void checkVcode(String mobile, String vcode);

        void getUserBalance();

        void showPayPwdDialog(String amount, String bid, String mobile, String vcode);

        void payRequest(Map<String, Object> map);

        void toPay(String payPassword, String amount, String shopId);

        void toPayWithVCode(String payPassword, String amount, String shopId, String phone, String vcode);
    }
}
