/*
 * Password variant of the shared login screen. It shows the show/hide-password toggle and the
 * forgot-password link, accepts passwords of 6 to 20 characters, and submits phone and password to
 * the host. The mode text asks the host to switch to SMS login.
 */
package com.evmetro.znj.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

public class PhonePwdLoginFragment extends BaseLoginFragment {

    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;

    @BindView(R.id.iv_show_hide_pwd)
    ImageView mShowOrHidePwdButton;

    public static PhonePwdLoginFragment newInstance() {
        return new PhonePwdLoginFragment();
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        mShowOrHidePwdButton.setVisibility(View.VISIBLE);
        mForgetPwd.setVisibility(View.VISIBLE);
        mLoginMode.setText(R.string.login_verify_code_sign_in);
        mShowOrHidePwdButton.setSelected(false);
    }

    @Override
    protected boolean isEnablePwdOrSms(int length) {
        // Inclusive range on the trimmed length: 5 and 21 keep submit disabled, while 6 and 20
        // enable it.
        return length >= 6 && length <= 20;
    }

    @Override
    protected void onSubmitLoginRequest() {
        if (mListener != null) {
            mListener.onLoginForPhonePwd(getPhone(), getPasswordOrSms());
        }
    }


    @OnClick(R.id.tv_toggle_login_mode)
    public void onToggleLoginModeClick() {
        // Skipped when the host does not implement LoginModeListener.
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhoneSmsMode();
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onForgetPassword() {
        NavigationUtil.toRetrievePwd(getContext());
    }

    @OnClick(R.id.iv_show_hide_pwd)
    public void onShowOrHidePwdClick() {
        // Selected means the password is shown. From the initial unselected state, one tap reveals
        // plain text and sets the hide icon, and a second tap masks it again.
        boolean isShowPwd = !mShowOrHidePwdButton.isSelected();
        mShowOrHidePwdButton.setSelected(isShowPwd);
        mShowOrHidePwdButton.setImageResource(isShowPwd ? R.drawable.ic_password_hide : R.drawable.ic_password_visible);
        mPasswordOrSmsEditText.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // After switching, the cursor is placed after the trimmed text. With empty input the
        // selection is left alone.
        if (!StringUtils.isEmpty(getPasswordOrSms())) {
            mPasswordOrSmsEditText.setSelection(getPasswordOrSms().length());
        }
    }
}
