/*
 * Fills a trade row holder's content and time text views from its item view, and nulls them in
 * unbind. Both lookups are required and typed, so a missing id or a view of another class fails at
 * bind time.
 */
package com.evmetro.znj.locallife.message.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MsgTradeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MsgTradeAdapter.ItemViewHolder target;

  @UiThread
  public MsgTradeAdapter$ItemViewHolder_ViewBinding(MsgTradeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.msg_trade_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.msg_trade_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTradeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.content = null;
    target.time = null;
  }
}
