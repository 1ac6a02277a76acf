/*
 * Runs a two-step code check for a phone number, then forwards to another screen. The phone, code
 * type and target class name come from the intent before onCreate uses them. One button asks the
 * presenter to send a code. The other checks the typed code, then starts the target with a copy of
 * this intent plus the code, and closes this screen. The presenter's subscriptions are cancelled
 * in onDestroy.
 */
package com.evmetro.znj.mine.settings.vcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.ToastUtil;

/**
 * 安全验证：向 intent_key_phone 发送 intent_key_type 类的验证码，校验后打开 intent_key_string 页面（带上验证码 key_vcode）
 */
public class SecurityVerificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Owns the send and check subscriptions through addSubscribe, so that onDestroy can drop them
     * all with one unSubscribe.
     */
    private final VerifyCodePresenter mVerifyCodePresenter = new VerifyCodePresenter();
    private String mPhone;
    private String mType;
    /**
     * Fully qualified class name of the activity to open after a successful check, used with
     * setClassName.
     */
    private String mTargetPage;
    private EditText mVerifyCode;

    /**
     * onCreate reads mPhone for the hint text, so these extras must be filled before that point.
     */
    @Override
    protected void parserIntent() {
        mPhone = getIntent().getStringExtra("intent_key_phone");
        mType = getIntent().getStringExtra("intent_key_type");
        mTargetPage = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_security_verification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_security_verification);
        ((TextView) findViewById(R.id.security_phone)).setText(getString(R.string.security_code_send_to, mPhone));
        mVerifyCode = (EditText) findViewById(R.id.security_verify_code);
        findViewById(R.id.security_obtain_code).setOnClickListener(this);
        findViewById(R.id.security_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The obtain-code branch returns early, so the code below only handles the next button.
        if (v.getId() == R.id.security_obtain_code) {
            mVerifyCodePresenter.addSubscribe(mVerifyCodePresenter.obtainVCode(mPhone, mType, this)
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean value) {
                            ToastUtil.showShortToast(R.string.security_code_sent);
                        }
                    }));
            return;
        }
        // Surrounding spaces are trimmed, so input of only spaces counts as empty and shows the
        // prompt toast.
        final String code = mVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.toast_input_verify_code);
            return;
        }
        mVerifyCodePresenter.addSubscribe(mVerifyCodePresenter.checkVCode(mPhone, code, this)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean value) {
                        // Copying this intent carries the phone, type and any other extras over to
                        // the target page.
                        Intent intent = new Intent(getIntent());
                        // The target-page extra is dropped because the target screen has no use
                        // for its own class name.
                        intent.removeExtra("intent_key_string");
                        intent.putExtra("key_vcode", code);
                        intent.setClassName(SecurityVerificationActivity.this, mTargetPage);
                        startActivity(intent);
                        // Finishing keeps this screen out of the back stack once the code has been
                        // accepted.
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mVerifyCodePresenter.unSubscribe();
        super.onDestroy();
    }
}
