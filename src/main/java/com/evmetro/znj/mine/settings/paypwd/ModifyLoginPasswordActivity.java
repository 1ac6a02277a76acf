/*
 * Sets a new login password once a phone number and verification code have already been checked,
 * both taken from intent extras. The submit click validates the input locally and only then sends
 * the request. Success shows a toast and finishes. The request's Disposable is kept so onDestroy
 * can cancel it.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 设置新的登录密码：手机号 intent_key_phone 与已校验的验证码 key_vcode
 */
public class ModifyLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPassword;
    private EditText mConfirm;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_login_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_modify_login_password);
        mPassword = (EditText) findViewById(R.id.modify_password);
        mConfirm = (EditText) findViewById(R.id.modify_password_confirm);
        findViewById(R.id.modify_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed before validation and before sending, so leading or trailing spaces are never
        // part of the password.
        String password = mPassword.getText().toString().trim();
        // Length must be 6 to 20 inclusive after trimming: "abc12" (5) is rejected and a
        // 20-character password passes.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShortToast(R.string.toast_input_password_length);
            return;
        }
        // The confirmation is trimmed the same way, so "secret1 " matches "secret1".
        if (!password.equals(mConfirm.getText().toString().trim())) {
            ToastUtil.showShortToast(R.string.toast_password_not_same);
            return;
        }
        // The phone and code extras are read at click time and sent together with the new
        // password.
        mDisposable = RetrofitManager.getInstance().getUserService()
                .modifyLoginPwd(Constants.Url.MODIFY_LOGIN_PASSWORD, getIntent().getStringExtra("intent_key_phone"),
                        password, getIntent().getStringExtra("key_vcode"))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean value) {
                        ToastUtil.showShortToast(R.string.toast_modify_password_success);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mDisposable stays null if submit was never pressed or validation always failed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
