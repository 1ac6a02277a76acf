/*
 * Collects a phone number, an SMS code, a password and an optional referrer phone, checks them
 * locally and passes them to the presenter. A phone of 11 characters triggers an inviter lookup,
 * and showInviter then either locks the referrer field to the inviter's phone or unlocks it,
 * setting inviterType to match. Requesting a code goes through the presenter, and its
 * execCountDown call starts a timer that disables the code button until the timer finishes. The
 * agreement checkbox starts selected and gates the register button. On success the fragment
 * broadcasts the login action and closes the activity with RESULT_OK.
 */
package com.evmetro.znj.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 注册：手机号、短信验证码、密码、推荐人手机号，同意协议后注册
 */
public class RegisterFragment extends BaseFragment<RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.register_phone)
    EditText mRegisterPhone;
    @BindView(R.id.register_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.register_password)
    ClearEditText mPassword;
    @BindView(R.id.register_show_hide_pwd)
    ImageView mShowOrHidePwd;
    @BindView(R.id.register_obtain_verify_code)
    AwesomeTextView mObatinVerifyCode;
    @BindView(R.id.register_referrer_phone)
    ClearEditText mReferrerPhone;
    @BindView(R.id.register_checkbox)
    ImageView mCheckbox;
    @BindView(R.id.register_complete)
    Button mRegisterButton;
    @BindView(R.id.register_scrollview)
    ScrollView mScrollView;

    /**
     * Created once in onViewCreated and cancelled in onDestroyView, so no tick writes to views
     * that are gone.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * 0 自己填写推荐人，1 手机号已被邀请
     */
    private int inviterType = 0;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The agreement starts accepted, and a selected eye icon means the password is hidden, the
        // state that onShowOrHidePwd toggles.
        mCheckbox.setSelected(true);
        mShowOrHidePwd.setSelected(true);
        initCountDownTimer();
        mRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Queries on every text change while the trimmed length is 11, so an edit that
                // keeps 11 characters queries again.
                if (getPhone().length() == 11 && mPresenter != null) {
                    mPresenter.queryInviter(getPhone());
                }
            }
        });
    }

    private void initCountDownTimer() {
        // 60 is the countdown length handed to the timer; onTick puts the remaining seconds into
        // the button text.
        mCountDownTimer = new CountDownTimer(60) {

            @Override
            protected void onStart() {
                // Keeps the button disabled during the countdown so no new code can be requested
                // until onFinish enables it again.
                mObatinVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long leftSeconds) {
                mObatinVerifyCode.setText(Util.getString(R.string.register_reobtain_verification_code, leftSeconds));
            }

            @Override
            protected void onFinish() {
                mObatinVerifyCode.setText(R.string.register_obtain_verification_code);
                mObatinVerifyCode.setEnabled(true);
            }
        };
    }

    private String getPhone() {
        return mRegisterPhone.getText().toString().trim();
    }

    @OnClick(R.id.register_show_hide_pwd)
    void onShowOrHidePwd() {
        // Selected means hidden: the new state inverts the current one, and both the icon and the
        // transformation follow it.
        boolean isHidePwd = !mShowOrHidePwd.isSelected();
        mShowOrHidePwd.setSelected(isHidePwd);
        mShowOrHidePwd.setImageResource(isHidePwd ? R.drawable.ic_password_hide : R.drawable.ic_password_visible);
        mPassword.setTransformationMethod(isHidePwd ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation change.
        mPassword.setSelection(mPassword.getText().length());
    }

    @OnClick(R.id.register_obtain_verify_code)
    void onObtainVerifyCode() {
        // Only the length is checked, so any 11 characters pass.
        if (getPhone().length() != 11) {
            ToastUtil.showShortToast(R.string.toast_input_correct_phone);
            return;
        }
        // The countdown does not start here; it begins only when the presenter calls
        // execCountDown.
        mPresenter.obtainVerifyCode(getPhone());
    }

    @OnClick(R.id.register_checkbox)
    void onCheckBoxClick() {
        mCheckbox.setSelected(!mCheckbox.isSelected());
        // The register button stays enabled only while the agreement is selected.
        mRegisterButton.setEnabled(mCheckbox.isSelected());
    }

    @OnClick(R.id.register_complete)
    void onRegisterClick() {
        String phone = getPhone();
        String verifyCode = mVerifyCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String inviterPhone = mReferrerPhone.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast appears. Example: a
        // valid phone, an empty code and a 5-character password report only the missing code.
        if (phone.length() != 11) {
            ToastUtil.showShortToast(R.string.toast_input_correct_phone);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShortToast(R.string.toast_input_verify_code);
            return;
        }
        // Trimmed length must be 6 to 20; both 6 and 20 pass.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShortToast(R.string.toast_input_password_length);
            return;
        }
        if (!mCheckbox.isSelected()) {
            ToastUtil.showShortToast(R.string.toast_agree_register_protocol);
            return;
        }
        // An empty referrer is sent as null, matching the @Nullable parameter in the contract.
        mPresenter.register(phone, verifyCode, inviterType, TextUtils.isEmpty(inviterPhone) ? null : inviterPhone, password);
    }

    @OnClick(R.id.register_protocol)
    void onClickRegisterProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", Util.getString(R.string.register_protocol));
        // The agreement page URL is the host root plus a fixed path.
        bundle.putString("key_url", Constants.Host.ROOT_URL + "agreement/register.html");
        NavigationUtil.toUserAgreement(getActivity(), bundle);
    }

    @OnClick(R.id.register_root_layout)
    void onRootLayoutClick() {
        hide_keyboard_from(getContext(), mScrollView);
    }

    @Override
    public void execCountDown() {
        mCountDownTimer.start();
    }

    @Override
    public void showInviter(InviteInfo inviteInfo) {
        // A null result or an id of 0 or less unlocks the field for manual entry but keeps any
        // text in it, including a phone filled in by an earlier lookup.
        if (inviteInfo != null && inviteInfo.getInvitationUid() > 0) {
            inviterType = 1;
            // For an invited phone, the inviter's phone is filled in and locked, and inviterType
            // becomes 1.
            mReferrerPhone.setText(inviteInfo.getMobile());
            mReferrerPhone.setEnabled(false);
        } else {
            inviterType = 0;
            mReferrerPhone.setEnabled(true);
        }
    }

    @Override
    public void registerSuccess() {
        Activity activity = getActivity();
        // If the fragment is no longer attached when the callback arrives, nothing happens.
        if (activity == null) {
            return;
        }
        activity.sendBroadcast(new Intent(Constants.Action.LOGIN_ACTION));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Ends the presenter's subscriptions when the fragment itself is destroyed, not when
            // only its view goes away.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
