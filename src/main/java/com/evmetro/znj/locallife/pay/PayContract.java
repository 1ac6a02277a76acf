/*
 * Defines the contract between the checkout screen and its presenter. Presenter lists the requests
 * the screen can start: coupon and red-envelope counts, shipping fees, the default address,
 * account balance, verification code, the pre-order product check, order submission and
 * post-payment info. View lists the callbacks that deliver each result back to the screen. The
 * presenter's own docs place order submission after the earlier steps. Bank payments then follow a
 * two-step create-then-query path, while other payments finish in one step.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.PayOrderListItem;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ResponsePayItem;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Serves only as a namespace for the two nested interfaces; it has no state or behaviour of its
 * own.
 */
public class PayContract {

    /**
     * Package-private, so only code in this package can refer to the presenter type, while View is
     * public. Most methods report back through a View callback, but getCouponsCount returns an
     * Observable instead so another chain can combine it. The two checkBeforeShopping overloads
     * cover a single product with a quantity and a whole list of orders, and both end at
     * onSuccessForBuyCheck. Both submit methods also take a note map keyed by Integer.
     */
    interface Presenter extends BasePresenter {

        /**
         * 向服务端请求个人所有红包个数和优惠卷的个数
         */
        void getCouponsAndRedEnvelope(List<OrderInfo> list);

        /**
         * 请求订单商品的配送方式
         */
        void queryShippingFee(List<OrderInfo> orderInfoList, int addressId);

        /**
         * 请求获取默认的收货地址
         */
        void queryDefaultAddress();

        /**
         * 获取 用户账户余额
         */
        void getUserAccountBalance();

        /**
         * 验证码
         */
        void obtainVerifyCode();

        /**
         * 提交验证码
         * @param verifyCode 验证码
         */
        void checkVerifyCode(String verifyCode);

        /**
         * 下单之前检查商品是否合法，该商品是否异常，是否已下架，是否未付款
         * @param orderFrom 用户来自哪里
         * @param orderSource 订单来源
         */
        void checkBeforeShopping(int productId, int buyNum, int orderFrom, String orderSource);

        /**
         * 下单之前检查商品是否合法，该商品是否异常，是否已下架，是否未付款
         * @param orderFrom 用户来自哪里
         * @param orderSource 订单来源
         */
        void checkBeforeShopping(List<OrderInfo> orderInfoList, int orderFrom, String orderSource);

        /**
         * 获取支付成功之后的推荐商品
         * @param parentOrderSn 支付订单的编号
         */
        void getPaySuccessInfo(String parentOrderSn);

        /**
         * 建行、农行、中行，支付成功之后的回调
         */
        void queryBankOrder(String orderId, String mOrderString);

        /**
         * 上述操作完成之后，提交下单数据
         */
        void submitBankOrderPayRequest(RequestPayParamItem payParamItem, List<OrderInfo> orderInfoList, Map<Integer, String> mNoteMap);

        /**
         * 上述操作完成之后，提交下单数据
         */
        void submitNormalOrderPayRequest(RequestPayParamItem payParamItem, List<OrderInfo> orderInfoList, Map<Integer, String> mNoteMap);

        /**
         * 获取当前订单可用的优惠券列表
         */
        Observable<List<CouponsInfo>> getCouponsCount(List<OrderInfo> orderInfoList);
    }

    /**
     * Each callback is called by the presenter when its request succeeds, except onBankPayFailure
     * and showFailDialog, which report errors. A bank payment first reaches
     * onBankCreateOrderSuccess, which carries the bank code. The later query ends in
     * onBankPaySuccess or onBankPayFailure. Non-bank payments go straight to onBalancePaySuccess.
     */
    public interface View extends BaseView<Presenter> {


        /**
         * 显示默认收货地址
         */
        void showRecipientAddress(AddressItemBean addressItemBean);

        /**
         * 向服务端请求个人所有红包个数和优惠卷的个数之后，显示列表。
         */
        void showCouponsAndRedEnvelope(ResponsePayItem item);

        /**
         * 查询商品物流价格之后，需要回调, 显示信息
         */
        void showOrderContent(List<OrderInfo> list);

        /**
         * 获取显示用户余额
         */
        void showAccountBalance(BalanceInfo balanceInfo);

        /**
         * 核对验证码成功，在这里执行下一步的操作
         */
        void checkVerifyCodeSuccess();

        /**
         * 下单之前检查商品是否合法，该商品是否异常，是否已下架，是否未付款，如果没问题，就跳转到下单
         */
        void onSuccessForBuyCheck();

        /**
         * 显示支付成功的信息
         */
        void showPaySuccessInfo(PayOrderListItem orderListItem);

        /**
         * 建行、农行、中行，支付成功之后的展示页面
         */
        void onBankPaySuccess(ResponseOrderInfo responseOrderInfo);

        /**
         * 建行、农行、中行，支付失败之后的展示页面
         */
        void onBankPayFailure();

        /**
         * 建行、农行、中行，先下单，返回一个支付地址和一个订单号，根据订单号向App服务器获取
         */
        void onBankCreateOrderSuccess(ResponseBankPayParamItem payParamItem, String bankCode);

        /**
         * 微信、支付宝、余额支付，支付之后的展示页面
         */
        void onBalancePaySuccess(ResponseOrderInfo responseOrderInfo);

        /**
         * 显示失败的弹框
         */
        void showFailDialog();
    }
}
