/*
 * Pays a utility bill for one account from the user's balance, in a fixed order of steps. onCreate
 * asks the presenter for the account's bill and balance. showValueToPay fills the screen and
 * enables submit only when something is owed, while showOutOfServiceEtc disables it. Submit runs
 * an order check; its success reveals the verify box and requests a code. A passed code check
 * opens payment password entry, and a returned password places the order. paySuccess hands the
 * account, pay time and order number to the result screen.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

/**
 * 水电煤缴费支付：查询欠费，验证码校验后用余额支付
 */
public class WaterRechargePayActivity extends BaseWithDialogActivity<RechargeContract.Presenter>
        implements RechargeContract.PayView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_pay_account)
    TextView mAccount;
    @BindView(R.id.water_pay_user_name)
    TextView mUserName;
    @BindView(R.id.water_pay_address)
    TextView mAddress;
    @BindView(R.id.water_pay_amount)
    TextView mAmountView;
    @BindView(R.id.water_pay_balance)
    TextView mBalance;
    @BindView(R.id.water_pay_error)
    TextView mError;
    @BindView(R.id.water_pay_verify_box)
    View mVerifyBox;
    @BindView(R.id.water_pay_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.water_pay_submit)
    View mSubmit;

    private RechargePresenter mRechargePresenter;
    private int mType;
    /**
     * -1 when the intent carries no account id.
     */
    private int mAccountId;
    private String mAccountNumber;
    private String mGroupId;
    /**
     * Amount owed from the latest bill query; 0 until showValueToPay runs, and reused by the order
     * check, the password screen and the order itself.
     */
    private double mAmount;

    @Override
    protected void parserIntent() {
        mType = getIntent().getIntExtra("key_recharge_type", 1);
        mAccountId = getIntent().getIntExtra("key_account_id", -1);
        mAccountNumber = getIntent().getStringExtra("key_recharge_account");
        mGroupId = getIntent().getStringExtra("key_recharge_group_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_water_recharge_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title comes from the type's enum entry, so each recharge type shows its own name.
        mToolbar.setTitle(PayTypeEnum.getPayTypeEnum(mType).getName());
        mAccount.setText(mAccountNumber);
        mRechargePresenter = new RechargePresenter(this, mType);
        setPresenter(mRechargePresenter);
        // Bill and balance are fetched together; the result arrives in showValueToPay.
        mRechargePresenter.queryAccountState(mAccountId, mAccountNumber, mGroupId);
    }

    @Override
    public void showValueToPay(AccountStateAndBalanceInfo info) {
        AccountStateBean state = info.getAccountStateBean();
        mAmount = state.getAmount();
        mUserName.setText(Util.getString(R.string.bianmin_bill_user, state.getUserName()));
        mAddress.setText(Util.getString(R.string.bianmin_bill_address, state.getAddress()));
        mAmountView.setText(Util.getString(R.string.bianmin_bill_amount, Tool.getString(mAmount)));
        mBalance.setText(Util.getString(R.string.bianmin_yue_available, Tool.getString(info.getBalanceInfo().getAvailableAmount())));
        // A zero or negative amount means nothing is owed, so submit stays disabled.
        mSubmit.setEnabled(mAmount > 0);
    }

    @Override
    public void showOutOfServiceEtc(int errorCode, String errorMessage) {
        // Only the message is shown; the error code is not used. Submit is disabled so no payment
        // can start.
        mError.setText(errorMessage);
        mSubmit.setEnabled(false);
    }

    @OnClick(R.id.water_pay_submit)
    void pay() {
        // The amount is rounded up to a whole number for this check; for example, 12.30 owed is
        // sent as 13.
        mRechargePresenter.checkGoodsBeforeOrderForWaterEtc(1, mType, "SHUIDIANMEI", (int) Math.ceil(mAmount), 1);
    }

    @Override
    public void checkOrderSuccess() {
        // The verify step stays hidden until the order check passes, so a code is requested only
        // for a valid order.
        mVerifyBox.setVisibility(View.VISIBLE);
        mRechargePresenter.obtainVerifyCode();
    }

    @OnClick(R.id.water_pay_verify)
    void verify() {
        mRechargePresenter.checkVerifyCode(mVerifyCode.getText().toString().trim());
    }

    @Override
    public void checkVerifyCodeSuccess() {
        Bundle bundle = new Bundle();
        // The unrounded owed amount is passed on, not the ceiling used in the order check.
        bundle.putDouble("intent_key_balance_amount", mAmount);
        NavigationUtil.toInputPaymentPassword(this, bundle);
    }

    @Override
    protected void onRetryInputPayPwd() {
        // Retrying the password reopens the same password screen with the same amount as a fresh
        // verify success.
        checkVerifyCodeSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with RESULT_OK places the order; the password comes back in the
        // intent_key_string extra.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            mRechargePresenter.orderWaterEtc(mType, mAccountNumber, mGroupId, mAmount, data.getStringExtra("intent_key_string"));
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
        // Only the first order in the response supplies the pay time and order number.
        OrderInfo order = (OrderInfo) info.getOrderInfoList().get(0);
        Bundle bundle = new Bundle();
        bundle.putInt("key_pay_type_native_int", PayTypeEnum.getPayTypeEnum(mType).getNativeInt());
        bundle.putString("intent_key_amount", Tool.getString(info.getAmountAllPay()));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details = new ArrayList<>();
        // titles and details are parallel lists, where the i-th title labels the i-th detail, so
        // both must be added in the same order.
        titles.add("缴费户号");
        titles.add("支付时间");
        titles.add("订单号");
        details.add(mAccountNumber);
        // payTime is turned into a string and formatted as year-month-day hour:minute.
        details.add(TimeUtils.formatTime(String.valueOf(order.getPayTime()), "yyyy-MM-dd HH:mm"));
        details.add(order.getOrderSn());
        bundle.putStringArrayList("key_pay_result_title", titles);
        bundle.putStringArrayList("key_pay_result_detail", details);
        NavigationUtil.toRechargePayResult(this, bundle);
        // finish removes this screen, so going back from the result screen does not return to the
        // paid bill.
        finish();
    }

    @Override
    protected void onDestroy() {
        mRechargePresenter.unSubscribe();
        super.onDestroy();
    }
}
