/*
 * Hosts the login flow in one fragment container: password login to start, SMS-code login, and an
 * SMS verification step when the server asks for it. Fragments report input through
 * OnSubmitListener and the mode switch, and LoginPresenter answers with loginSuccess or
 * needVerifyPhone. A lifecycle callback puts a register action on each login fragment's toolbar. A
 * successful registration counts as a login. On success the activity broadcasts the login, opens
 * the optional target page, and finishes with RESULT_OK.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.register.RegisterActivity;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 登录：手机号+密码或手机号+验证码；服务端要求时转到短信验证；右上角去注册，注册成功即已登录
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View,
        OnSubmitListener, BaseLoginFragment.LoginModeListener, View.OnClickListener {

    /**
     * Request code that onActivityResult uses to tell the register screen's result apart.
     */
    private static final int REQUEST_REGISTER = 2;

    /**
     * Class name of the screen to open after login; it is null or empty when no target was given.
     */
    private String mTargetPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this view.
        new LoginPresenter(this);
        // Registered before the first fragment is added, so that fragment also gets the register
        // action. false limits it to this manager's own fragments, not nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mRegisterEntry, false);
        // The fragment is added only on a fresh start; after recreation the FragmentManager
        // restores it, and adding it again would stack two.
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

    /**
     * 注册入口：密码登录、验证码登录两种模式的标题栏上都有
     */
    private final FragmentManager.FragmentLifecycleCallbacks mRegisterEntry = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            if (f instanceof BaseLoginFragment) {
                showRegisterEntry((ToolbarActionbar) v.findViewById(R.id.toolbar));
            }
        }
    };

    private void showRegisterEntry(ToolbarActionbar toolbar) {
        // A fragment layout with no toolbar simply gets no register action.
        if (toolbar != null) {
            toolbar.setRigthText(R.string.title_activity_register, R.color.font_color_333333_gray, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.startActivityForResult(LoginActivity.this, RegisterActivity.class, REQUEST_REGISTER, null);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration that returns RESULT_OK is handled exactly like a completed login.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            loginSuccess();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Hands the verification fragment to the presenter so obtainVerifyCode can report to it.
        // This is skipped while mPresenter is still null, for example when fragments are restored
        // inside super.onCreate before the presenter is created.
        if (fragment instanceof LoginContract.IllegalPhoneView && mPresenter != null) {
            ((LoginPresenter) mPresenter).setIllegalPhoneView((LoginContract.IllegalPhoneView) fragment);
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
    public void onLoginForPhoneSms(String phone, String verifyCode) {
        mPresenter.loginWithSms(phone, verifyCode);
    }

    @Override
    public void showPhonePwdMode() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, PhonePwdLoginFragment.newInstance())
                .commit();
    }

    @Override
    public void showPhoneSmsMode() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, PhoneSmsLoginFragment.newInstance())
                .commit();
    }

    @Override
    public void needVerifyPhone(String phone, String password) {
        // Put on the back stack so back or the onClick below returns to the previous mode.
        // commitAllowingStateLoss is used because this is reached from a network callback that can
        // come after state is saved.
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
        // Broadcast before finishing, whether or not a target page follows.
        sendBroadcast(new Intent(Constants.Action.LOGIN_ACTION));
        if (!TextUtils.isEmpty(mTargetPage)) {
            // Copies the original intent so its extras reach the target, without the target key.
            // setClassName then resolves the screen by its name within this app.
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
        // Checked for null because mPresenter only exists once the presenter has been created in
        // onCreate.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
