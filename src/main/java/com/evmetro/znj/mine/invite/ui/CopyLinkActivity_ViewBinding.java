/*
 * Wires CopyLinkActivity's views and click handler. The constructor looks up the toolbar, the link
 * text and the copy button in the given root view, and attaches a debounced listener that calls
 * copyLink. unbind reverses all of this. Binding must happen after the layout is set, because a
 * required lookup fails when its view is missing.
 */
package com.evmetro.znj.mine.invite.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CopyLinkActivity_ViewBinding implements Unbinder {
  private CopyLinkActivity target;

  /**
   * The button reference is kept only so that unbind can detach its listener.
   */
  private View viewcopy_link_btn;

  @UiThread
  public CopyLinkActivity_ViewBinding(CopyLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyLinkActivity_ViewBinding(final CopyLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mLinkTv = Utils.findRequiredViewAsType(source, R.id.copy_link_tv, "field 'mLinkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_link_btn, "method 'copyLink'");
    viewcopy_link_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyLinkActivity target = this.target;
    // A second unbind call is rejected, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLinkTv = null;

    viewcopy_link_btn.setOnClickListener(null);
    viewcopy_link_btn = null;
  }
}
