/*
 * Balance top-up screen. On create it loads the payment methods from the server and shows one
 * radio button per method, with the first one checked. Submit sends the user id, the typed amount
 * and the checked method's id. A reply marked paid ends the screen with RESULT_OK; otherwise
 * toPayment passes the order to the chosen method. The radio button ids double as payment ids,
 * which links showPayments to both submit and toPayment.
 */
package com.evmetro.znj.mine.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Payments;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 余额充值：服务端列出的支付方式，提交充值单后交由支付方式付款
 */
public class BalanceRechargeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.recharge_amount_et)
    EditText mAmountEt;
    @BindView(R.id.recharge_payments_rg)
    RadioGroup mPaymentsRg;
    @BindView(R.id.recharge_submit_tv)
    TextView mSubmitTv;

    /**
     * Kept from onCreate so that submit reuses the same service.
     */
    private UserService mUserService;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_balance_recharge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_balance_recharge);
        mUserService = RetrofitManager.getInstance().getUserService();
        mUserService.getPayments("gdmmUserAccount", "payMethod")
                .map(RxUtil.<List<PaymentInfo>>transformerJson())
                .compose(RxUtil.<List<PaymentInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>(this) {
                    @Override
                    public void onNext(List<PaymentInfo> payments) {
                        showPayments(payments);
                    }
                });
    }

    private void showPayments(List<PaymentInfo> payments) {
        // Clears earlier buttons, so a repeated load does not list the same methods twice.
        mPaymentsRg.removeAllViews();
        for (PaymentInfo payment : payments) {
            RadioButton button = new RadioButton(this);
            // The view id is the payment id, so getCheckedRadioButtonId later returns the payment
            // id directly. Two methods with the same id would share one id.
            button.setId(payment.getPaymentId());
            button.setText(payment.getName());
            mPaymentsRg.addView(button);
        }
        // With an empty list nothing is checked, and getCheckedRadioButtonId then returns -1.
        if (!payments.isEmpty()) {
            mPaymentsRg.check(payments.get(0).getPaymentId());
        }
    }

    @OnClick(R.id.recharge_submit_tv)
    void submit() {
        String amountText = mAmountEt.getText().toString().trim();
        // Empty input or a lone "." counts as 0, and "12.5" parses to 12.5. Any text that
        // parseDouble rejects throws NumberFormatException here.
        double amount = StringUtils.isEmpty(amountText) || ".".equals(amountText) ? 0 : Double.parseDouble(amountText);
        // The payment id sent is the checked button's id, or -1 when none is checked.
        mUserService.submitOrderByRecharge(LoginManager.getUid(), amount, mPaymentsRg.getCheckedRadioButtonId())
                .map(RxUtil.<RechargeInfo>transformerJson())
                .compose(RxUtil.<RechargeInfo>transformerRetryWhen(this))
                .compose(RxUtil.<RechargeInfo>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<RechargeInfo>(this) {
                    @Override
                    public void onNext(RechargeInfo rechargeInfo) {
                        // A paid value of 1 means the balance is already credited, so no payment
                        // step follows.
                        if (rechargeInfo.getPaid() == 1) {
                            // Reports success to the screen that started this one before closing.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            toPayment(rechargeInfo);
                        }
                    }
                });
    }

    /**
     * 交由所选支付方式付款：微信交给微信，建行打开银行的支付页；到账以服务端记下的支付为准
     */
    private void toPayment(RechargeInfo rechargeInfo) {
        // Maps the checked button id back to a Payments constant.
        Payments payment = Payments.getInstance(mPaymentsRg.getCheckedRadioButtonId());
        // Every branch except CCB ends in a toast: the no-WeChat toast when WEIXIN is chosen and
        // the app is not installed, and the unpaid toast otherwise.
        if (payment == Payments.WEIXIN && !WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.wallet_recharge_no_wechat);
        } else if (payment == Payments.CCB) {
            // The bank's payment page URL comes from the recharge reply.
            NavigationUtil.toCCBPay(this, rechargeInfo.getCcbUrl());
        } else {
            ToastUtil.showShortToast(R.string.wallet_recharge_unpaid);
        }
    }
}
