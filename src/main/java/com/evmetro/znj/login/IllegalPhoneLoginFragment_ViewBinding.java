/*
 * Binds IllegalPhoneLoginFragment to its layout. Each required view is looked up by id and cast
 * into the matching fragment field. The request-code link and the complete button get debounced
 * click handlers that forward to onObtainVCodeClick and onCompleteClick. unbind may run only once;
 * it nulls the fragment's view fields and detaches both click listeners through the view
 * references kept here.
 */
package com.evmetro.znj.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IllegalPhoneLoginFragment_ViewBinding implements Unbinder {
  private IllegalPhoneLoginFragment target;

  private View obtainVCodeView;

  private View completeButtonView;

  @UiThread
  public IllegalPhoneLoginFragment_ViewBinding(final IllegalPhoneLoginFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.confirm_login_tips_phone, "field 'mPhoneTextView'", TextView.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.confirm_login_edit_text, "field 'mVerifyCodeEditText'", EditText.class);
    // The request link is looked up once and used both for the field and for its click handler.
    // The description string appears in the failure raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.confirm_login_obtain_vcode, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.confirm_login_obtain_vcode, "field 'mObtainVerifyCode'", AwesomeTextView.class);
    obtainVCodeView = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a tap triggers one
    // code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObtainVCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_login_button, "field 'mCompleteButton' and method 'onCompleteClick'");
    target.mCompleteButton = Utils.castView(view, R.id.confirm_login_button, "field 'mCompleteButton'", AwesomeTextView.class);
    completeButtonView = view;
    // The complete button follows the same pattern, forwarding to onCompleteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IllegalPhoneLoginFragment target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneTextView = null;
    target.mVerifyCodeEditText = null;
    target.mObtainVerifyCode = null;
    target.mCompleteButton = null;

    // Listeners are cleared so the views stop calling into the fragment.
    obtainVCodeView.setOnClickListener(null);
    obtainVCodeView = null;
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
