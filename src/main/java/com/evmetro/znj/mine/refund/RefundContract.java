/*
 * Splits the refund screen into two views that share one presenter. RefundView shows the refund
 * form's data, and ConfirmRefundView reacts to code verification and submission.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

public interface RefundContract {

    /**
     * 填写退款信息
     */
    interface RefundView extends BaseView<Presenter> {

        void showContent(RefundItem refundItem);

        void showBankInfo(BankInfo bankInfo);

        void showRefundPoundageFeeRate(double feeRate);

        void showHasAuthentication(boolean realAuthenticated);

        /**
         * Overload that takes a message string instead of the boolean status.
         */
        void showHasAuthentication(String msg);

        void showAccountBalance(BalanceInfo balanceInfo);

        void showRefundTips(String tips);
    }

    /**
     * 确认退款：验证码与提交
     */
    interface ConfirmRefundView extends BaseView<Presenter> {

        void showCheckVCodeSuccess();

        void showRufundSuccess();
    }

    interface Presenter extends BasePresenter {

        void getRefundBankInfo();

        void getRefundPoundageFeeRatio();

        void getRefundTips();

        void getAccountBalance();

        /**
         * RefundActivity passes the stored phone number here.
         */
        void obtainVerifyCode(String openId);

        void checkVerifyCode(String phone, String verifyCode);

        /**
         * RefundActivity passes the phone as account, the selected bank info's id as accountType,
         * then the entered amount, the verify code and the refund way.
         */
        void submitRefundRequest(String account, int accountType, double money, String vCode, int backMoneyType);

        void checkRealNameAuthStatus();
    }
}
