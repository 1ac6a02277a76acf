package com.evmetro.znj.mine.refund;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.ToastUtil;

/**
 * 退款：填写退款信息后提交退款申请
 */
public class RefundActivity extends BaseActivity<RefundContract.Presenter> implements RefundFragment.Callback,
        RefundContract.ConfirmRefundView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    private double enableAmount;

    private RefundFragment mRefundFragment;

    @Override
    protected void parserIntent() {
        enableAmount = getIntent().getDoubleExtra("intent_key_amount", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_refund);
        mRefundFragment = RefundFragment.newInstance();
        new RefundPresenter(mRefundFragment, this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mRefundFragment)
                .commit();
    }

    /**
     * 可退款的余额
     */
    public double getEnableAmount() {
        return enableAmount;
    }

    @Override
    public void onNextStep() {
        submitRefund();
    }

    private void submitRefund() {
        BankInfo bankInfo = mRefundFragment.getBankInfo();
        mPresenter.submitRefundRequest(bankInfo.getAccount(), bankInfo.getId(), mRefundFragment.getRefundAmount(),
                null, mRefundFragment.getRefundWay());
    }

    @Override
    public void showCheckVCodeSuccess() {
        submitRefund();
    }

    @Override
    public void showRufundSuccess() {
        ToastUtil.showShortToast(R.string.refund_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
