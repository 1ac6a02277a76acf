/*
 * Extends the base binding for PhonePwdLoginFragment. The base constructor binds the shared views
 * first; this one then binds the password toggle, the forgot-password link and the mode text, each
 * with a debounced click handler. The mode text is already a field set by the base and only gets
 * its click handler here. unbind clears this class's fields and listeners, then delegates to the
 * base, which clears the shared ones.
 */
package com.evmetro.znj.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhonePwdLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  /**
   * Kept separately from the base's target, so each level checks and clears its own reference.
   */
  private PhonePwdLoginFragment target;

  private View showHidePwdView;

  private View forgetPwdView;

  private View toggleLoginModeView;

  @UiThread
  public PhonePwdLoginFragment_ViewBinding(final PhonePwdLoginFragment target, View source) {
    // Base bindings must run first, so that shared fields such as mLoginMode are set before the
    // subclass adds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton' and method 'onShowOrHidePwdClick'");
    target.mShowOrHidePwdButton = Utils.castView(view, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton'", ImageView.class);
    showHidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOrHidePwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onForgetPassword'");
    target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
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
    PhonePwdLoginFragment target = this.target;
    // A second unbind throws here, before the base is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowOrHidePwdButton = null;
    target.mForgetPwd = null;

    showHidePwdView.setOnClickListener(null);
    showHidePwdView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    toggleLoginModeView.setOnClickListener(null);
    toggleLoginModeView = null;
    // Called last; the base then nulls the shared view fields and removes its own click listeners.
    super.unbind();
  }
}
