/*
 * Second-step screen that confirms a phone-and-password login with an SMS code. The phone and
 * password arrive as fragment arguments, and the phone is shown on screen. The user requests a
 * code through the presenter; when the presenter calls sendVerifyCodeSuccess, a timer created with
 * 60 disables the request link and rewrites its label until it finishes. Submitting passes the
 * phone, password and typed code to the host's OnSubmitListener, which, like the back listener, is
 * taken from the attaching context and cleared on detach.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class IllegalPhoneLoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.IllegalPhoneView {
  @BindView(R.id.toolbar)
  ToolbarActionbar mToolbar;
  @BindView(R.id.confirm_login_tips_phone)
  TextView mPhoneTextView;
  @BindView(R.id.confirm_login_edit_text)
  EditText mVerifyCodeEditText;
  @BindView(R.id.confirm_login_obtain_vcode)
  AwesomeTextView mObtainVerifyCode;
  @BindView(R.id.confirm_login_button)
  AwesomeTextView mCompleteButton;
  /**
   * Supplied through setPresenter and null until then; code requests are skipped while it is null.
   */
  LoginContract.Presenter mPresenter;
  View.OnClickListener mListener;
  OnSubmitListener mSubmitListener;
  private CountDownTimer mCountDownTimer;
  private String phone;
  private String password;

  public static IllegalPhoneLoginFragment newInstance(String phone, String password) {
    Bundle bundle = new Bundle();
    // These keys must match the ones read in parserIntent. A null phone or password is stored as
    // is.
    bundle.putString("intent_key_phone", phone);
    bundle.putString("key_last_password", password);
    IllegalPhoneLoginFragment fragment = new IllegalPhoneLoginFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read and the timer is built before any view exists. The timer's callbacks use
    // mObtainVerifyCode, so starting it must wait until views are bound, as it does through
    // sendVerifyCodeSuccess.
    parserIntent();
    initCountDownTimer();
  }

  private void parserIntent() {
    Bundle bundle = this.getArguments();
    // Without arguments, both phone and password stay null.
    if (bundle != null) {
      phone = bundle.getString("intent_key_phone");
      password = bundle.getString("key_last_password");
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof View.OnClickListener) {
      mListener = (View.OnClickListener) context;
    }
    if (context instanceof OnSubmitListener) {
      mSubmitListener = (OnSubmitListener) context;
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mToolbar.setTitle(R.string.login_phone_sms_valify);
    mPhoneTextView.setText(Tool.getPhone(phone));
    // Back is forwarded to the host's click listener when one exists. It is reported as handled
    // with true even when no host listener is attached.
    mToolbar.setOnBackListener(v -> {
      if (mListener != null) {
        mListener.onClick(v);
      }
      return true;
    });
    new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
      @Override
      public void onTextChanged(List<EditText> inputs, boolean isTextNoEmpty) {
        // Enabled only for non-empty input of at least 4 characters, measured untrimmed. For
        // example, '1234' enables the button and '123' does not.
        boolean isEnable = isTextNoEmpty && mVerifyCodeEditText.getText().length() >= 4;
        mCompleteButton.setEnabled(isEnable);
      }

      @Override
      public void onEditTextInput(List<EditText> inputs) {

      }
    }, mVerifyCodeEditText);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_confirm_login;
  }

  @Override
  public void setPresenter(LoginContract.Presenter presenter) {
    mPresenter = presenter;
  }

  private void execCountDown() {
    mCountDownTimer.start();
  }

  private void initCountDownTimer() {
    // While the timer runs, the request link stays disabled and its text is rebuilt on each tick
    // from the remaining value.
    mCountDownTimer = new CountDownTimer(60) {

      @Override
      protected void onStart() {
        mObtainVerifyCode.setEnabled(false);
      }

      @Override
      public void onTick(long millisUntilFinished) {
        String text = Util.getString(R.string.register_reobtain_verification_code, millisUntilFinished);
        mObtainVerifyCode.setText(text);
      }

      @Override
      protected void onFinish() {
        // Restores the original label and re-enables requesting another code.
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
      }
    };
  }

  public String getVerifyCode() {
    return mVerifyCodeEditText.getText().toString().trim();
  }

  @Override
  public void sendVerifyCodeSuccess() {
    execCountDown();
  }

  @OnClick(R.id.confirm_login_obtain_vcode)
  public void onObtainVCodeClick() {
    if (mPresenter != null) {
      // Requests a code for the stored phone with the fixed 'login' argument. The countdown starts
      // only when the presenter calls back sendVerifyCodeSuccess.
      mPresenter.obtainVerifyCode(phone, "login");
    }
  }

  @OnClick(R.id.confirm_login_button)
  public void onCompleteClick() {
    if (mSubmitListener != null) {
      // Sends the phone and password from the arguments together with the trimmed code. Nothing
      // happens if the host does not implement OnSubmitListener.
      mSubmitListener.onLoginForPhonePwdVCode(phone, password, getVerifyCode());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mCountDownTimer != null) {
      // Cancelling here stops the timer's callbacks from updating views after they are torn down.
      mCountDownTimer.cancel();
    }
  }

  @Override
  public void onDestroy() {
    if (mPresenter != null) {
      // Presenter subscriptions are released before the fragment's own destruction runs.
      mPresenter.unSubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mSubmitListener = null;
    mListener = null;
  }
}
