/*
 * First step of password recovery: the user enters a phone number, requests a code with the
 * purpose "findpwd", then submits the code for the server to check. A confirmed check passes the
 * phone and code in a Bundle to the modify-login-password screen and closes this one. Both
 * requests go through one VerifyCodePresenter, which collects their subscriptions and disposes
 * them in onDestroy.
 */
package com.evmetro.znj.login.retrieve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 找回密码：手机号收到的验证码校验后设置新的登录密码
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Final and created with the activity, so it is non-null for every click and in onDestroy.
     */
    private final VerifyCodePresenter mVerifyCodePresenter = new VerifyCodePresenter();
    private EditText mPhone;
    private EditText mVerifyCode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_retrieve_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_retrieve_password);
        mPhone = (EditText) findViewById(R.id.retrieve_phone);
        mVerifyCode = (EditText) findViewById(R.id.retrieve_verify_code);
        findViewById(R.id.retrieve_obtain_code).setOnClickListener(this);
        findViewById(R.id.retrieve_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the phone is validated before either action.
        final String phone = mPhone.getText().toString().trim();
        // Only the length is checked after trimming: " 12345678901 " passes, "1234567890" fails,
        // and non-digit characters are not rejected.
        if (phone.length() != 11) {
            ToastUtil.showShortToast(R.string.toast_input_correct_phone);
            return;
        }
        if (v.getId() == R.id.retrieve_obtain_code) {
            // Registered with addSubscribe so onDestroy can dispose it if the page closes before
            // the reply; success only shows a toast.
            mVerifyCodePresenter.addSubscribe(mVerifyCodePresenter.obtainVCode(phone, "findpwd", this)
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean value) {
                            ToastUtil.showShortToast(R.string.security_code_sent);
                        }
                    }));
            return;
        }
        // Reached only for the next button, since the get-code branch returns above.
        final String code = mVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.toast_input_verify_code);
            return;
        }
        mVerifyCodePresenter.addSubscribe(mVerifyCodePresenter.checkVCode(phone, code, this)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean value) {
                        Bundle b = new Bundle();
                        // These keys must match the ones the receiving screen reads.
                        b.putString("intent_key_phone", phone);
                        b.putString("key_vcode", code);
                        NavigationUtil.toModifyLoginPwd(RetrievePasswordActivity.this, b);
                        // Finishing removes this step from the back stack, so going back from the
                        // next screen does not return here.
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposal comes before super so no observer callback runs against a destroyed activity.
        mVerifyCodePresenter.unSubscribe();
        super.onDestroy();
    }
}
