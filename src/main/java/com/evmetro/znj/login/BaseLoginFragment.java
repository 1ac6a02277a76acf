/*
 * Shared phone-number login screen. It fills the phone field from saved preferences and keeps the
 * submit button enabled only while the phone has 11 characters and the second field passes the
 * subclass's length rule. On a click it validates the number before handing off to the subclass's
 * submit step. Host callbacks for switching mode and for submitting are taken from the attaching
 * context, cleared on detach, and read by subclasses.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public abstract class BaseLoginFragment<T extends BasePresenter> extends BaseFragment<T> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.tv_phone)
    ClearEditText mPhoneEditText;
    @BindView(R.id.tv_password_sms)
    ClearEditText mPasswordOrSmsEditText;
    @BindView(R.id.bt_submit)
    Button mLoginButton;
    @BindView(R.id.tv_toggle_login_mode)
    TextView mLoginMode;

    /**
     * Set only when the host context implements the interface and left null otherwise, so
     * subclasses must null-check it before calling.
     */
    protected LoginModeListener mLoginModeListener;
    protected OnSubmitListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginModeListener) {
            mLoginModeListener = (LoginModeListener) context;
        }

        if (context instanceof OnSubmitListener) {
            mListener = (OnSubmitListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view fields are bound by this point, so the toolbar, watchers and initial text can
        // be set. setUpView runs after bindListener, so a saved phone it writes lands in a field
        // whose watchers are already attached.
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        bindListener();
        setUpView();
    }

    private void setUpToolbar() {
        mToolbar.setActionBarBg(R.color.white);
        mToolbar.setTitle(R.string.login, R.color.font_color_333333_gray);
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.hideDivider();
    }

    protected void setUpView() {
        // A saved number, if any, is restored and the cursor is placed after its last character. A
        // null or empty value leaves the field untouched.
        String phone = SharedPreferenceManager.instance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEditText.setText(phone);
            mPhoneEditText.setSelection(mPhoneEditText.getText().toString().length());
        }
    }

    protected void bindListener() {
        // 13 is passed to the space watcher. getPhone removes every space, so the length check
        // below counts only the remaining characters.
        new AddSpaceTextWatcher(mPhoneEditText, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> inputs, boolean isTextNoEmpty) {
                boolean isPhoneLength = false;
                boolean isPwdLength = false;
                // When the listener reports empty input, both flags stay false and the button is
                // disabled without reading any lengths.
                if (isTextNoEmpty) {
                    int phoneLength = getPhone().length();
                    int pwdLength = getPasswordOrSms().length();
                    // Only exactly 11 characters pass. For example, '138 0013 8000' reads as 11
                    // once its spaces are removed, while 10 or 12 characters disable the button.
                    isPhoneLength = phoneLength == 11;
                    isPwdLength = isEnablePwdOrSms(pwdLength);
                }
                mLoginButton.setEnabled(isPhoneLength && isPwdLength);
                // The background follows the same flag: a red shadow when enabled, gray otherwise.
                ViewUtils.setBackgroundDrawable(mLoginButton, Util.getDrawable(isPhoneLength && isPwdLength ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow));
            }

            @Override
            public void onEditTextInput(List<EditText> inputs) {

            }
        }, mPhoneEditText, mPasswordOrSmsEditText);
    }

    /**
     * Subclass rule for the trimmed length of the second field. It must return true, together with
     * an 11-character phone, for submit to be enabled.
     */
    protected abstract boolean isEnablePwdOrSms(int length);

    @OnClick(R.id.bt_submit)
    public void onLoginClick() {
        // Length alone enabled the button. checkParams also rejects empty input and numbers that
        // Tool.isPhone refuses, showing a toast and skipping submission.
        if (checkParams(getPhone())) {
            onSubmitLoginRequest();
        }
    }

    protected abstract void onSubmitLoginRequest();

    protected boolean checkParams(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_number);
            return false;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return false;
        }
        return true;
    }

    @OnClick(R.id.ll_login_container)
    public void onHideKeyBoardClick() {
        Util.hideSoftInputFromWindow(getContext());
    }

    /**
     * Trimmed only, so inner spaces are kept and count toward the subclass length rule.
     */
    public String getPasswordOrSms() {
        return mPasswordOrSmsEditText.getText().toString().trim();
    }

    /**
     * Trims the text and removes every space, so ' 138 0013 8000 ' yields '13800138000'.
     */
    public String getPhone() {
        return mPhoneEditText.getText().toString().trim().replaceAll(" ", "");
    }

    interface LoginModeListener {
        void showPhonePwdMode();

        void showPhoneSmsMode();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both host callbacks are cleared so nothing is called on a detached host. Subclasses
        // null-check them before use.
        mLoginModeListener = null;
        mListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}
