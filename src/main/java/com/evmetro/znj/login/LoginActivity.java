package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.Constants;

/**
 * 登录：手机号+密码；服务端要求时转到短信验证
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View,
        OnSubmitListener, View.OnClickListener {

    private String mTargetPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoginPresenter(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_container, PhonePwdLoginFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void parserIntent() {
        mTargetPage = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof IllegalPhoneLoginFragment && mPresenter != null) {
            ((LoginPresenter) mPresenter).setIllegalPhoneView((IllegalPhoneLoginFragment) fragment);
        }
    }

    @Override
    public void onLoginForPhonePwd(String phone, String password) {
        mPresenter.login(phone, password);
    }

    @Override
    public void onLoginForPhonePwdVCode(String phone, String password, String verifyCode) {
        mPresenter.loginWithVerifyCode(phone, password, verifyCode);
    }

    @Override
    public void needVerifyPhone(String phone, String password) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, IllegalPhoneLoginFragment.newInstance(phone, password))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * 短信验证页的返回
     */
    @Override
    public void onClick(View v) {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void loginSuccess() {
        sendBroadcast(new Intent(Constants.Action.LOGIN_ACTION));
        if (!TextUtils.isEmpty(mTargetPage)) {
            Intent intent = new Intent(getIntent());
            intent.removeExtra("intent_key_string");
            intent.setClassName(this, mTargetPage);
            startActivity(intent);
        }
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
