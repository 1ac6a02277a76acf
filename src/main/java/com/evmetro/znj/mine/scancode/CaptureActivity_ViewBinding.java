/*
 * Binds CaptureActivity's input field and routes taps on the confirm view, which has no field of
 * its own, to onScanned with the clicked view. Lookups use the decor view unless a root is given,
 * and throw if a view is missing or mistyped. unbind clears the field and detaches the listener,
 * and a second unbind throws.
 */
package com.evmetro.znj.mine.scancode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * Kept only so unbind can remove the confirm listener.
   */
  private View view2131690001;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.capture_text, "field 'mText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.capture_confirm, "method 'onScanned'");
    view2131690001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanned(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    view2131690001.setOnClickListener(null);
    view2131690001 = null;
  }
}
