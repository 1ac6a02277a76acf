/*
 * Wires PhoneSmsLoginFragment's own views on top of the base binding. The constructor finds the
 * get-code and toggle-mode views in the inflated layout, stores the get-code view in the
 * fragment's field, and sets debounced click listeners that call onObtainVCodeClick and
 * onToggleLoginModeClick. unbind reverses this by clearing the field and both listeners, then lets
 * the base binding release the shared views.
 */
package com.evmetro.znj.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhoneSmsLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private PhoneSmsLoginFragment target;

  private View obtainSmsView;

  private View toggleLoginModeView;

  @UiThread
  public PhoneSmsLoginFragment_ViewBinding(final PhoneSmsLoginFragment target, View source) {
    // The base binding runs first so the shared form fields are bound before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id, with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_obtain_sms, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.tv_obtain_sms, "field 'mObtainVerifyCode'", TextView.class);
    obtainSmsView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObtainVCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toggle_login_mode, "method 'onToggleLoginModeClick'");
    toggleLoginModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleLoginModeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneSmsLoginFragment target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mObtainVerifyCode = null;

    obtainSmsView.setOnClickListener(null);
    obtainSmsView = null;
    toggleLoginModeView.setOnClickListener(null);
    toggleLoginModeView = null;
    super.unbind();
  }
}
