/*
 * Scan-to-pay screen driven by a presenter through ScanCodePayContract. On confirm, a non-empty
 * amount triggers hasPayPwd, and the presenter answers with toPayHandle. With no SMS code entered,
 * toPayHandle opens the pay-password dialog directly; with a code, it first sends the code to
 * checkVcode and continues in toPay once that passes. The balance is requested at start and shown
 * via showBalance.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.scancode.pay.widget.ScanPhoneVCodeLayout;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 扫码付款：intent_key_store_id 为店铺，key_shop_name 为店名，img_url 为店铺图片。
 * 输入金额后付款；填了短信验证码时先校验验证码；付款时输入支付密码，从余额扣款
 */
public class ScanCodePayActivity extends BaseActivity<ScanCodePayContract.Presenter> implements ScanCodePayContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.scan_pay_shop_name)
    TextView mShopName;
    @BindView(R.id.scan_pay_amount)
    EditText mAmount;
    @BindView(R.id.scan_pay_balance)
    TextView mBalance;
    @BindView(R.id.scan_pay_vcode_layout)
    ScanPhoneVCodeLayout mVCodeLayout;

    private String shopId;
    private String imgUrl;

    @Override
    protected void parserIntent() {
        shopId = getIntent().getStringExtra("intent_key_store_id");
        imgUrl = getIntent().getStringExtra("img_url");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_code_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_scan_code_pay);
        mShopName.setText(getIntent().getStringExtra("key_shop_name"));
        // mPresenter is not assigned in this class, yet the next lines call it, so constructing
        // the presenter must leave it set on this view.
        new ScanCodePayPresenter(this, this);
        mVCodeLayout.changeUI(true);
        mVCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the code layout asks the presenter to send a code to the phone number
                // typed there.
                mPresenter.getVCode(mVCodeLayout.getPhone());
            }
        });
        mPresenter.getUserBalance();
    }

    @OnClick(R.id.scan_pay_confirm)
    void onClickPay(View view) {
        if (StringUtils.isEmpty(getAmount())) {
            return;
        }
        // imgUrl, from the intent, is the only value handed over here; amount and shopId are read
        // again when the dialog opens.
        mPresenter.hasPayPwd(imgUrl);
    }

    private String getAmount() {
        return mAmount.getText().toString().trim();
    }

    @Override
    public void toPayHandle() {
        if (StringUtils.isEmpty(mVCodeLayout.getVerifyCode())) {
            // Without a code, mobile and vcode are passed as null.
            mPresenter.showPayPwdDialog(getAmount(), shopId, null, null);
        } else {
            mPresenter.checkVcode(mVCodeLayout.getPhone(), mVCodeLayout.getVerifyCode());
        }
    }

    @Override
    public void toPay() {
        mPresenter.showPayPwdDialog(getAmount(), shopId, mVCodeLayout.getPhone(), mVCodeLayout.getVerifyCode());
    }

    @Override
    public void showBalance(double balance) {
        mBalance.setText(Util.getString(R.string.scan_pay_balance, Tool.getString(balance)));
    }

    @Override
    protected void onDestroy() {
        // Stops the code countdown and the presenter's subscriptions before super.onDestroy, so
        // pending work does not reach the views after teardown.
        mVCodeLayout.cancelCountDown();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
