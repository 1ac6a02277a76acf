/*
 * Collects a name and ID number and keeps the submit button enabled only while both fields hold
 * text. It checks the ID locally before passing both values to the presenter. On success the
 * presenter calls toResult, which opens the result screen with the refund flag and closes this
 * one. API errors with codes 11001, 11002 and 11003 swap the form for a retry panel whose buttons
 * depend on the code. Other API errors go to the base handler.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class RealNameAuthenticationActivity extends BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.real_name_authentication_name)
    EditText name;
    @BindView(R.id.real_name_authentication_id_number)
    EditText identityId;
    @BindView(R.id.custom_keyboard)
    KeyboardView mKeyboardView;
    @BindView(R.id.auth_do_it)
    AwesomeTextView doAuth;

    @BindString(R.string.settings_auth_failed_11001)
    String error11001;
    @BindString(R.string.settings_auth_failed_11002)
    String error11002;
    @BindString(R.string.settings_auth_failed_11003)
    String error11003;

    private AuthenticationPresenter mPresenter;

    @BindView(R.id.auth_error_text)
    TextView errorText;

    @BindView(R.id.auth_retry_box)
    View retryBox;
    @BindView(R.id.auth_normal)
    View normalBox;
    @BindView(R.id.auth_retry)
    AwesomeTextView authRetry;
    @BindView(R.id.auth_back)
    AwesomeTextView authBack;
    @BindView(R.id.auth_give_up)
    AwesomeTextView authGiveUp;

    private boolean isFromRefund;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Defaults to false when the extra is absent. The value is only forwarded to the result
        // screen in toResult.
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // The presenter receives this activity as its view, so its success and error callbacks
        // land in toResult and showErrorCallback below.
        mPresenter = new AuthenticationPresenter(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_real_name_auth);
        // The button starts disabled because both fields are empty at this point. The shared text
        // watcher re-enables it later.
        doAuth.setEnabled(false);

        name.addTextChangedListener(textWatcher);
        identityId.addTextChangedListener(textWatcher);
        // The custom keyboard is attached only to the ID field, so the name field keeps the normal
        // input method.
        KeyboardHelper keyboardHelper =
                new KeyboardHelper(this, mKeyboardView);
        keyboardHelper.attachTo(identityId);
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are checked on every change to either one, because the same watcher
            // instance is shared. For example, typing a name while the ID is empty keeps the
            // button disabled.
            if(TextUtils.isEmpty(name.getText().toString())
                    || TextUtils.isEmpty(identityId.getText().toString())) {
                doAuth.setEnabled(false);
            } else {
                doAuth.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @OnClick(R.id.auth_do_it)
    void doAuthentication() {
        String num = identityId.getText().toString();
        // Validation sees the upper-cased text, but the presenter is later given num exactly as
        // typed.
        CheckIdCard checkIdCard = new CheckIdCard(num.toUpperCase());
       if (!checkIdCard.validate()) {

            // On a failed check a toast is shown and the method returns, so the presenter is never
            // called with this input.
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));

           return;
       }
        mPresenter.doAuthentication(name.getText().toString(), num);
    }

    @Override
    public void showLoading() {
        // mProgressUtil is inherited and may be null, in which case no loading indicator appears.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_real_name_authentication);
    }

    @Override
    public void toResult() {
        // Passes true and the refund flag on to the result navigation. Calling finish afterwards
        // removes the form from the back stack.
        NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
        finish();
    }

    @Override
    public void showErrorCallback(Throwable e) {

        // Only ApiException is inspected here. Any other throwable gets no handling in this
        // method.
        if(e instanceof ApiException) {
            ApiException e1 = (ApiException) e;
            int code = e1.getCode();
            switch (code) {
                case 11001:
                case 11002:
                case 11003:
                    // All three codes share this step, which hides the form and shows the retry
                    // panel. The inner switch then picks the message and the buttons.
                    retryBox.setVisibility(View.VISIBLE);
                    normalBox.setVisibility(View.GONE);
                    switch (code) {
                        case 11001:
                            // Codes 11001 and 11003 offer retry and give up. Code 11002 offers
                            // only back.
                            errorText.setText(error11001);
                            authRetry.setVisibility(View.VISIBLE);
                            authGiveUp.setVisibility(View.VISIBLE);
                            authBack.setVisibility(View.GONE);

                            break;
                        case 11002:
                            errorText.setText(error11002);
                            authRetry.setVisibility(View.GONE);
                            authGiveUp.setVisibility(View.GONE);
                            authBack.setVisibility(View.VISIBLE);
                            break;
                        case 11003:
                            errorText.setText(error11003);
                            authRetry.setVisibility(View.VISIBLE);
                            authGiveUp.setVisibility(View.VISIBLE);
                            authBack.setVisibility(View.GONE);
                            break;
                    }
                    break;
                default:
                    // Codes outside the three handled ones fall back to the base activity's error
                    // display.
                    super.showErrorCallback(e);
                    break;
            }

        }
    }

    @OnClick({R.id.auth_back, R.id.auth_give_up})
    void giveUp() {
        // Back and give up both just close this screen.
        finish();
    }

    @OnClick(R.id.auth_retry)
    void retry() {
        // Restores the form and clears both fields. Through the text watcher this also disables
        // the submit button again. Focus then returns to the name field.
        retryBox.setVisibility(View.GONE);
        normalBox.setVisibility(View.VISIBLE);
        name.setText("");
        identityId.setText("");
        name.requestFocus();
    }
}
