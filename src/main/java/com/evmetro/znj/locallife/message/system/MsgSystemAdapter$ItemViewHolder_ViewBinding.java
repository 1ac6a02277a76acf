/*
 * Binding for MsgSystemAdapter's item holder. It assigns the content and time text views from the
 * item view, failing if either id is missing or not a TextView. It nulls both in unbind, which may
 * be called only once. Unlike the activity bindings, it always needs an explicit source view.
 */
package com.evmetro.znj.locallife.message.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MsgSystemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MsgSystemAdapter.ItemViewHolder target;

  @UiThread
  public MsgSystemAdapter$ItemViewHolder_ViewBinding(MsgSystemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.msg_system_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.msg_system_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSystemAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
  }
}
