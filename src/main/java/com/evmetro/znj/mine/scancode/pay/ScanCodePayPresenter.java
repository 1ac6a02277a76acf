/*
 * Drives the scan-to-pay screen: it checks whether a payment password exists, then either offers
 * to set one or lets the view go on to payment. When the user enters a password in the dialog, it
 * builds an order request map, with or without phone and verification code. It posts the map
 * through createOrder and, on success, opens the success screen and closes this one. The image URL
 * stored by hasPayPwd is the only state shared with the later payment step, so hasPayPwd should
 * run before payRequest for the URL to reach the success screen.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.app.Activity;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.PayPwdCustomDialog;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ScanCodePayPresenter extends VerifyCodePresenter implements ScanCodePayContract.Presenter {

    Activity mContext;
    LocalLifeService localLifeService;
    ScanCodePayContract.View contractView;
    /**
     * Set only in hasPayPwd and read in payRequest's success handler; it stays null if hasPayPwd
     * was never called.
     */
    private String imgUrl;

    /**
     * The presenter registers itself with the view before the service is fetched, so the view can
     * hold it as soon as construction starts.
     */
    public ScanCodePayPresenter(Activity activity, ScanCodePayContract.View view) {
        mContext = activity;
        contractView = view;
        contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {

    }

    @Override
    public void showPwdSetDialog() {
        // Both strings are read from resources on the activity, so mContext must be a live
        // activity when this runs.
        String tips = mContext.getString(R.string.set_pay_pwd_tips);
        String str = mContext.getString(R.string.to_set_str);
        DialogUtil.showConfirmDialog(mContext, tips, str, new ConfirmCallBack() {
            @Override
            public void callBack() {
                // Only the confirm action leads to the password setup screen; dismissing the
                // dialog leaves the user on this page.
                NavigationUtil.setPaymentPassword(mContext);
            }
        });
    }

    @Override
    public void hasPayPwd(String imgUrl) {
        this.imgUrl = imgUrl;
        // The flag comes from shared preferences: false means the setup dialog is shown and
        // payment does not start, and true hands control back to the view through toPayHandle.
        if (!SharedPreferenceManager.instance().getHasPayPassword()) {
            showPwdSetDialog();
        } else {
            contractView.toPayHandle();
        }
    }

    @Override
    public void getVCode(String mobile) {
        // "sendpay" is the code type passed to the shared obtainVCode; adding the subscription
        // ties it to the presenter's lifecycle.
        addSubscribe(obtainVCode(mobile, "sendpay", contractView)
                .subscribeWith(new SimpleDisposableObserver<>()));
    }

    @Override
    public void checkVcode(String mobile, String vcode) {
        Observable<Boolean> observable = checkVCode(mobile, vcode, contractView);
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                // The view moves on to payment once the code check emits; errors go to the base
                // observer instead.
                contractView.toPay();
            }
        }));
    }

    @Override
    public void getUserBalance() {
        // The available amount is fetched for the logged-in uid, mapped from JSON, and retried
        // through the view's retry handling before being shown as a double.
        RetrofitManager.getInstance().getUserService().getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>() {
                    @Override
                    public void onNext(BalanceInfo balanceInfo) {
                        super.onNext(balanceInfo);
                        double d = balanceInfo.getAvailableAmount();
                        contractView.showBalance(d);
                    }
                });
    }

    @Override
    public void showPayPwdDialog(final String amount, final String bid, final String mobile, final String vcode) {
        PayPwdCustomDialog customDialog = new PayPwdCustomDialog(mContext, new PayPwdCustomDialog.PayPasswordCallBack() {
            @Override
            public void getPassword(String password) {
                // A null mobile selects the password-only order; any non-null mobile adds phone
                // and vcode to the request.
                if (mobile == null) {
                    toPay(password, amount, bid);
                } else {
                    toPayWithVCode(password, amount, bid, mobile, vcode);
                }
            }
        });
        customDialog.show();
        // The message is the currency label followed by the raw amount string, so an amount of
        // "12.50" shows the label and then 12.50 with no formatting.
        customDialog.setMsg(mContext.getString(R.string.rmb) + amount);
        customDialog.setTips(mContext.getString(R.string.pay_with_yue));
    }

    @Override
    public void payRequest(Map<String, Object> map) {
        // Every order path ends here; the observer receives the view so the base observer can
        // report to it.
        localLifeService.createOrder(
                map).map(RxUtil.<ResponseOrderInfo>transformerJson())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(contractView) {
                    @Override
                    public void onNext(ResponseOrderInfo orderInfo) {
                        super.onNext(orderInfo);
                        // Only the first order in the returned list is used, and navigation
                        // happens only when that entry is not null.
                        OrderInfo o = orderInfo.getOrderInfoList().get(0);
                        if (o != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("intent_key_order_id", o.getOrderId());
                            bundle.putString("img_url", imgUrl);
                            NavigationUtil.toScanSuceess(mContext, bundle);
                            // Finishing the activity removes the payment screen from the back
                            // stack, so going back from the success screen skips it.
                            mContext.finish();
                        }
                    }
                });
    }

    @Override
    public void toPay(String payPassword, String amount, String shopId) {
        // The fixed fields are service_name "gdmmOrder", type "1" and code "SCAN"; toPayWithVCode
        // sends the same fields plus phone and vcode.
        Map<String, Object> writeStr = new HashMap<>();
        writeStr.put("service_name", "gdmmOrder");
        writeStr.put("type", "1");
        writeStr.put("code", "SCAN");
        writeStr.put("payPassword", payPassword);
        writeStr.put("shopId", shopId);
        writeStr.put("amount", amount);
        payRequest(writeStr);
    }

    @Override
    public void toPayWithVCode(String payPassword, String amount, String shopId, String phone, String vcode) {
        // This is the same request as toPay, plus the phone and verification code the user
        // entered.
        Map<String, Object> writeStr = new HashMap<>();
        writeStr.put("service_name", "gdmmOrder");
        writeStr.put("type", "1");
        writeStr.put("code", "SCAN");
        writeStr.put("payPassword", payPassword);
        writeStr.put("shopId", shopId);
        writeStr.put("amount", amount);
        writeStr.put("phone", phone);
        writeStr.put("vcode", vcode);
        payRequest(writeStr);
    }

}
