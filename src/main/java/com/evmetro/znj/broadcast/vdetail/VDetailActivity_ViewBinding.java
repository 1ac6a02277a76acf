/*
 * Binds the six view fields of the detail activity from its decor view and wires the send button
 * to send(). unbind sets the fields to null and removes the click listener.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.galnefen.media.ui.PlayerCallViewController;

public class VDetailActivity_ViewBinding implements Unbinder {
  private VDetailActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View viewSend;

  @UiThread
  public VDetailActivity_ViewBinding(VDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VDetailActivity_ViewBinding(final VDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.mController = Utils.findRequiredViewAsType(source, R.id.v_detail_player, "field 'mController'", PlayerCallViewController.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.v_detail_name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.v_detail_status, "field 'mStatus'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.v_detail_desc, "field 'mDesc'", TextView.class);
    target.mMessages = Utils.findRequiredViewAsType(source, R.id.v_detail_messages, "field 'mMessages'", RecyclerView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.v_detail_input, "field 'mInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.v_detail_send, "method 'send'");
    viewSend = view;
    // DebouncingOnClickListener drops a click that arrives before its reset, so a quick double tap
    // calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mController = null;
    target.mName = null;
    target.mStatus = null;
    target.mDesc = null;
    target.mMessages = null;
    target.mInput = null;

    // Removing the listener stops a late click from calling send on an unbound activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
