/*
 * Turns the shared login form into phone-plus-SMS-code mode: it shows the get-code button, makes
 * the second field a numeric code input, and submits through mListener.onLoginForPhoneSms. Tapping
 * get-code asks the presenter for a code with the purpose "login". Only when the presenter reports
 * success through sendVerifyCodeSuccess does the countdown start, which disables the button and
 * relabels it on each tick. The countdown object is made once in onCreate and cancelled in
 * onDestroyView, so its callbacks do not keep editing the label after the view is destroyed.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.Util;

/**
 * 手机号+短信验证码登录
 */
public class PhoneSmsLoginFragment extends BaseLoginFragment<LoginContract.Presenter> implements LoginContract.IllegalPhoneView {

    /**
     * Its enabled state and label change only in the countdown callbacks; setUpView merely makes
     * it visible.
     */
    @BindView(R.id.tv_obtain_sms)
    TextView mObtainVerifyCode;

    /**
     * Built in onCreate, before any view exists, so it may only be started once the view is bound;
     * onDestroyView cancels it.
     */
    private CountDownTimer mCountDownTimer;

    public static PhoneSmsLoginFragment newInstance() {
        return new PhoneSmsLoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks write to mObtainVerifyCode, which the view binding sets to null on unbind,
        // so a tick that runs after the view is gone would have no label to write to.
        mCountDownTimer = new CountDownTimer(60) {

            @Override
            protected void onStart() {
                // Disabling at start blocks repeat code requests while a countdown is running.
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining value from CountDownTimer is formatted into the reobtain string as
                // is, so the unit it passes is the unit the user sees.
                mObtainVerifyCode.setText(Util.getString(R.string.register_reobtain_verification_code, millisUntilFinished));
            }

            @Override
            protected void onFinish() {
                // Restores the original label and re-enables the button so a new code can be
                // requested.
                mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
                mObtainVerifyCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void setUpView() {
        // super runs first so the shared views are set up before this mode overrides the hint,
        // input type and toggle label.
        super.setUpView();
        mObtainVerifyCode.setVisibility(View.VISIBLE);
        mPasswordOrSmsEditText.setHint(R.string.login_sms_hint);
        // Number-only keyboard, since the field now holds an SMS code instead of a password.
        mPasswordOrSmsEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mLoginMode.setText(R.string.login_password_sign_in);
    }

    @Override
    protected boolean isEnablePwdOrSms(int length) {
        // Rule the base form uses to judge the second field: any input of 4 or more characters
        // counts, so length 3 gives false while 4 or 6 gives true.
        return length >= 4;
    }

    @Override
    protected void onSubmitLoginRequest() {
        // With no listener attached, submitting does nothing.
        if (mListener != null) {
            mListener.onLoginForPhoneSms(getPhone(), getPasswordOrSms());
        }
    }

    @Override
    public void sendVerifyCodeSuccess() {
        // The countdown starts only after the presenter confirms the send, so a failed request
        // leaves the button enabled for another try.
        mCountDownTimer.start();
    }

    @OnClick(R.id.tv_obtain_sms)
    public void onObtainVCodeClick() {
        // checkParams validates the phone before any request; a missing presenter or a rejected
        // phone makes the tap do nothing.
        if (mPresenter != null && checkParams(getPhone())) {
            mPresenter.obtainVerifyCode(getPhone(), "login");
        }
    }

    @OnClick(R.id.tv_toggle_login_mode)
    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            // Switches to phone-plus-password mode through the host's listener; the tap is ignored
            // if none is set.
            mLoginModeListener.showPhonePwdMode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the countdown together with the view keeps later tick or finish callbacks away
        // from a released label.
        mCountDownTimer.cancel();
    }
}
