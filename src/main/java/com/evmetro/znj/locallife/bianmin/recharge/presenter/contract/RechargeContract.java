/*
 * MVP contract for the mobile top-up and utility-payment screens. Six view interfaces share one
 * Presenter that declares every operation any of them needs, and each view calls only its own
 * subset. For example, MobileRechargeActivity calls getUserBalanceAndMobileDiscount,
 * checkGoodsBeforeOrder and orderHuaFei, while WaterRechargeActivity calls getAccountList,
 * getGroupList and updateAccountGroup. A payment runs in order: a check call, then the view's
 * checkOrderSuccess, then an order call. The paying views also expose showPayingIndicator,
 * hidePayingIndicator and paySuccess for that order step.
 */
package com.evmetro.znj.locallife.bianmin.recharge.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;

import java.util.List;

/**
 * 话费充值、水电煤缴费
 */
public interface RechargeContract {

    /**
     * 缴费账户列表
     */
    interface BaseRechargeView extends BaseView<Presenter> {

        /**
         * WaterRechargeActivity fills its account list with this in list mode and uses
         * showGroupList in create mode to preselect the first group.
         */
        void showAccountList(List<RechargeAccount> accounts);

        void showGroupList(List<RechargeGroup> groups);

        void showWhenError();
    }

    /**
     * 水电煤缴费支付
     */
    interface PayView extends BaseView<Presenter> {

        void showValueToPay(AccountStateAndBalanceInfo info);

        void showOutOfServiceEtc(int errorCode, String errorMessage);

        void checkOrderSuccess();

        void checkVerifyCodeSuccess();

        void showPayingIndicator();

        void hidePayingIndicator();

        void paySuccess(ResponseOrderInfo info);
    }

    /**
     * 话费充值
     */
    interface MobileRechargeView extends BaseView<Presenter> {

        /**
         * mobileHint may be null; MobileRechargeActivity then keeps its existing hint text.
         */
        void showUserBalance(BalanceInfo balanceInfo, MobileHintBean mobileHint);

        /**
         * mobileDiscount may be null or hold an empty value; MobileRechargeActivity then keeps its
         * default rate of 10 and only refreshes the price.
         */
        void showMobileDiscountInfo(MobileDiscountBean mobileDiscount);

        void checkOrderSuccess();

        void showPayingIndicator();

        void hidePayingIndicator();

        void paySuccess(ResponseOrderInfo info);
    }

    /**
     * 选择分组
     */
    interface GroupChooseView extends BaseView<Presenter> {

        void showGroupList(List<RechargeGroup> groups);

        void showDeleteSuccess();
    }

    /**
     * 新增、编辑分组
     */
    interface GroupAddEditView extends BaseView<Presenter> {

        void showAddSuccess();

        void showEditSuccess();
    }

    /**
     * 缴费记录
     */
    interface PayRecordView extends BaseView<Presenter> {

        void showRecordList(List<RechargeRecord> records);

        void showWhenError();
    }

    interface Presenter extends BasePresenter {

        void getUserBalanceAndMobileDiscount();

        /**
         * Argument order differs from checkGoodsBeforeOrderForWaterEtc: here account comes before
         * type, there type comes first, so check positions at each call. MobileRechargeActivity
         * passes sdmType 1, account "HUAFEI" and type 0.
         */
        void checkGoodsBeforeOrder(int sdmType, String account, int type, int amount, String payPassword);

        void checkGoodsBeforeOrderForWaterEtc(int sdmType, int type, String account, int amount, int payMethodId);

        /**
         * amount is a String here, while orderWaterEtc takes a double. MobileRechargeActivity
         * passes the whole-yuan face value, not the discounted price.
         */
        void orderHuaFei(String phone, String amount, String payPassword);

        void orderWaterEtc(int sdmType, String account, String groupId, double amount, String payPassword);

        void getAccountList();

        void queryAccountState(int accountId, String account, String payPassword);

        void getGroupList();

        void getRecordList();

        void addGroup(String groupName);

        /**
         * Group ids are Strings in every group call, matching RechargeGroup.getGroupId.
         */
        void editGroup(String groupId, String groupName);

        void deleteGroup(String groupId);

        /**
         * WaterRechargeActivity calls this in edit mode as soon as a group is picked in the
         * chooser.
         */
        void updateAccountGroup(int accountId, String groupId, int type);
    }
}
