/*
 * Mobile top-up screen: the user enters an 11-character number, picks a face value, sees the
 * discounted price and confirms with a payment password. onCreate asks the presenter for balance
 * and discount, and showMobileDiscountInfo stores the rate and recomputes the price through
 * showSale, which also runs on every amount change. pay calls checkGoodsBeforeOrder, and
 * checkOrderSuccess then opens the password screen. The password comes back under request code 4
 * and triggers orderHuaFei. paySuccess builds the result page's bundle and closes this screen.
 * mAmount and mDiscountRate are shared state read by each of these steps.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

/**
 * 手机充值
 */
public class MobileRechargeActivity extends BaseWithDialogActivity<RechargeContract.Presenter>
        implements RechargeContract.MobileRechargeView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.bianmin_huafei_phone)
    EditText mPhone;
    @BindView(R.id.bianmin_huafei_amounts)
    RadioGroup mAmounts;
    @BindView(R.id.bianmin_huafei_discount)
    TextView mDiscount;
    @BindView(R.id.bianmin_huafei_chongzhi_sale)
    TextView mSale;
    @BindView(R.id.bianmin_huafei_hint)
    TextView mHint;
    @BindView(R.id.bianmin_huafei_balance)
    TextView mBalance;

    /**
     * The rate is counted in tenths, so price = amount * rate / 10. For example, 100 yuan at 9.5
     * costs 95. The starting value of 10 means no discount until showMobileDiscountInfo replaces
     * it.
     */
    private double mDiscountRate = 10d;
    /**
     * Selected face value in whole yuan, or 0 when no button is checked. pay, checkOrderSuccess,
     * onActivityResult and paySuccess read it, so it must be refreshed by showSale before they
     * run.
     */
    private int mAmount;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mobile_recharge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_mobile_recharge);
        setPresenter(new RechargePresenter(this));
        // Every change of face value recomputes mAmount and the displayed price.
        mAmounts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showSale();
            }
        });
        // mSale stays unfilled until this request reaches showMobileDiscountInfo or the user
        // changes the selection.
        mPresenter.getUserBalanceAndMobileDiscount();
    }

    @Override
    public void showUserBalance(BalanceInfo balanceInfo, MobileHintBean mobileHint) {
        // balanceInfo is dereferenced without a check, so it must not be null. The available
        // amount is formatted by Tool.getString before it goes into the string resource.
        mBalance.setText(Util.getString(R.string.bianmin_yue_available, Tool.getString(balanceInfo.getAvailableAmount())));
        if (mobileHint != null) {
            mHint.setText(mobileHint.getValue());
        }
    }

    @Override
    public void showMobileDiscountInfo(MobileDiscountBean mobileDiscount) {
        // Only a non-empty value replaces the rate, and parseDouble requires it to be numeric text
        // such as "9.5".
        if (mobileDiscount != null && !TextUtils.isEmpty(mobileDiscount.getValue())) {
            mDiscountRate = Double.parseDouble(mobileDiscount.getValue());
            mDiscount.setText(Util.getString(R.string.bianmin_huafei_discount, mobileDiscount.getValue()));
        }
        // This runs even without a discount, so the price still reflects the current selection at
        // rate 10.
        showSale();
    }

    private void showSale() {
        // With nothing checked the id is -1, findViewById returns null, and the amount becomes 0.
        RadioButton checked = (RadioButton) findViewById(mAmounts.getCheckedRadioButtonId());
        // The label must be digits followed by 元, e.g. "50元" gives 50; any other text makes
        // parseInt throw.
        mAmount = checked == null ? 0 : Integer.parseInt(checked.getText().toString().replace("元", ""));
        // Example: with 100 checked and a rate of 9.5, the sale shows 100 * 9.5 / 10 = 95.
        mSale.setText(Util.getString(R.string.bianmin_huafei_sale, Tool.getString(mAmount * mDiscountRate / 10)));
    }

    @OnClick(R.id.bianmin_huafei_pay)
    void pay() {
        // Only the length is checked: any 11 characters pass.
        if (mPhone.getText().length() != 11) {
            ToastUtil.showShortToast(R.string.toast_input_correct_phone);
            return;
        }
        // sdmType 1, account "HUAFEI" and type 0 are fixed for mobile top-up, and the amount is
        // the face value in yuan.
        mPresenter.checkGoodsBeforeOrder(1, "HUAFEI", 0, mAmount, String.valueOf(mAmount));
    }

    @Override
    public void checkOrderSuccess() {
        Bundle bundle = new Bundle();
        // The password screen receives the discounted price, not the face value, e.g. 95.0 for 100
        // yuan at 9.5.
        bundle.putDouble("intent_key_balance_amount", mAmount * mDiscountRate / 10);
        NavigationUtil.toInputPaymentPassword(this, bundle);
    }

    @Override
    protected void onRetryInputPayPwd() {
        // A retry reopens the password screen with the same amount.
        checkOrderSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is the request code this screen expects back from the password page, and the password
        // arrives under intent_key_string.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // The order is placed with the face value; the discount is not applied here.
            mPresenter.orderHuaFei(mPhone.getText().toString(), String.valueOf(mAmount), data.getStringExtra("intent_key_string"));
        }
    }

    @Override
    public void showPayingIndicator() {
        showLoading();
    }

    @Override
    public void hidePayingIndicator() {
        hideLoading();
    }

    @Override
    public void paySuccess(ResponseOrderInfo info) {
        // The list must hold at least one order; only the first is shown.
        OrderInfo order = (OrderInfo) info.getOrderInfoList().get(0);
        Bundle bundle = new Bundle();
        // RechargePayResultActivity reads these keys. The pay type picks the title, icon and name,
        // and the amount is the total actually paid.
        bundle.putInt("key_pay_type_native_int", PayTypeEnum.Mobile.getNativeInt());
        bundle.putString("intent_key_amount", Tool.getString(info.getAmountAllPay()));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details = new ArrayList<>();
        // titles and details are parallel lists: entry i of one is paired with entry i of the
        // other on the result page, so both must grow in the same order.
        titles.add("充值号码");
        titles.add("充值面额");
        titles.add("支付时间");
        titles.add("订单号");
        details.add(mPhone.getText().toString());
        details.add(mAmount + "元");
        // payTime is turned into a String before TimeUtils.formatTime formats it to the minute.
        details.add(TimeUtils.formatTime(String.valueOf(order.getPayTime()), "yyyy-MM-dd HH:mm"));
        details.add(order.getOrderSn());
        bundle.putStringArrayList("key_pay_result_title", titles);
        bundle.putStringArrayList("key_pay_result_detail", details);
        NavigationUtil.toRechargePayResult(this, bundle);
        // Because this screen is closed, Back from the result page does not return to the finished
        // top-up.
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
