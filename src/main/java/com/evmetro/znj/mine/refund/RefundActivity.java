/*
 * Drives the refund flow. RefundFragment collects the refund details, and this activity handles
 * the verify-code dialog and the final submission. One RefundPresenter serves both the fragment,
 * as RefundView, and this activity, as ConfirmRefundView. The sequence is: onNextStep shows the
 * dialog, confirm calls checkVerifyCode, showCheckVCodeSuccess submits the request, and
 * showRufundSuccess finishes with RESULT_OK.
 */
package com.evmetro.znj.mine.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 退款：填写退款信息，短信验证码确认后提交退款申请
 */
public class RefundActivity extends BaseActivity<RefundContract.Presenter> implements RefundFragment.Callback,
        RefundContract.ConfirmRefundView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    private RefundFragment mRefundFragment;

    private VerifyCodeLayout mVerifyCodeLayout;

    private DialogPlus mVerifyCodeDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_refund);
        mRefundFragment = RefundFragment.newInstance();
        // The instance is not stored here; later calls go through mPresenter.
        new RefundPresenter(mRefundFragment, this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mRefundFragment)
                .commit();
    }

    /**
     * 可退款的余额：打开本页的入口不带余额，由页面向服务器查询
     */
    public double getEnableAmount() {
        return 0;
    }

    /**
     * 下一步：向绑定的手机发送验证码并输入
     */
    @Override
    public void onNextStep() {
        // Read once. Both listeners below request and verify the code against this same number.
        final String phone = SharedPreferenceManager.instance().getPhone();
        mVerifyCodeLayout = (VerifyCodeLayout) LayoutInflater.from(this).inflate(R.layout.layout_verify_code_dialog, null);
        mVerifyCodeLayout.setObtainVCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.obtainVerifyCode(phone);
            }
        });
        mVerifyCodeLayout.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkVerifyCode(phone, mVerifyCodeLayout.getVerifyCode());
            }
        });
        mVerifyCodeDialog = DialogUtil.showInputVerifyCodeDialog(this, mVerifyCodeLayout);
        // Runs the layout's obtain-code handler once after the dialog is shown, so the first code
        // is requested without an extra tap.
        mVerifyCodeLayout.onClickObtainVCode();
    }

    @Override
    public void showCheckVCodeSuccess() {
        // The countdown stops before the dialog is dismissed. The typed code is still read from
        // the layout afterwards for the submit call.
        mVerifyCodeLayout.cancelCountDown();
        mVerifyCodeDialog.dismiss();
        mPresenter.submitRefundRequest(SharedPreferenceManager.instance().getPhone(), mRefundFragment.getBankInfo().getId(),
                mRefundFragment.getRefundAmount(), mVerifyCodeLayout.getVerifyCode(), mRefundFragment.getRefundWay());
    }

    @Override
    public void showRufundSuccess() {
        ToastUtil.showShortToast(R.string.refund_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // This is null if onNextStep never ran, so the check avoids a crash when the user leaves
        // early.
        if (mVerifyCodeLayout != null) {
            mVerifyCodeLayout.cancelCountDown();
        }
        if (mPresenter != null) {
            // The presenter's subscriptions are ended here, before super.onDestroy.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
