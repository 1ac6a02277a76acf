/*
 * Binds RedEnvelopeActivity's toolbar and confirm button from a root view and wires the button's
 * click to onConfirm; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.evmetro.znj.mine.redenvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  private View viewRedEnvelopeConfirm;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.red_envelope_confirm, "field 'mConfirm'", Button.class);
    // The confirm button is looked up a second time for the click wiring and kept, so that unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.red_envelope_confirm, "method 'onConfirm'");
    viewRedEnvelopeConfirm = view;
    // A debouncing listener is used so that rapid repeat taps do not each call onConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConfirm = null;

    viewRedEnvelopeConfirm.setOnClickListener(null);
    viewRedEnvelopeConfirm = null;
  }
}
