/*
 * Binds each view field of a bank-card list row holder to its child view under the row's root
 * view, and releases those references again on unbind. The constructor looks every view up by
 * resource id and throws if one is missing or is not of the requested type. unbind nulls the
 * holder's fields and may run only once per binding.
 */
package com.evmetro.znj.mine.settings.bank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class BankListAdapter$BankItemViewHolder_ViewBinding implements Unbinder {

  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private BankListAdapter.BankItemViewHolder target;

  @UiThread
  public BankListAdapter$BankItemViewHolder_ViewBinding(BankListAdapter.BankItemViewHolder target, View source) {
    this.target = target;

    target.bank_card_zhongxin = Utils
        .findRequiredViewAsType(source, R.id.bank_card_zhongxin, "field 'bank_card_zhongxin'",
            SwipeLayout.class);
    target.name = Utils
        .findRequiredViewAsType(source, R.id.bank_card_name, "field 'name'", TextView.class);
    target.type = Utils
        .findRequiredViewAsType(source, R.id.bank_card_type, "field 'type'", TextView.class);
    target.owner = Utils
        .findRequiredViewAsType(source, R.id.bank_card_owner, "field 'owner'", TextView.class);
    target.number = Utils
        .findRequiredViewAsType(source, R.id.bank_card_number, "field 'number'", TextView.class);
    target.logo = Utils
        .findRequiredViewAsType(source, R.id.bank_card_logo, "field 'logo'", SimpleDraweeView.class);
    // The holder declares this field as a plain View, so it is only looked up and never checked
    // against a narrower type.
    target.defaultText = Utils.findRequiredView(source, R.id.bank_card_default, "field 'defaultText'");
    target.setDefault = Utils
        .findRequiredViewAsType(source, R.id.bank_card_set_default, "field 'setDefault'",
            TextView.class);
    target.delete = Utils
        .findRequiredViewAsType(source, R.id.bank_card_del, "field 'delete'", TextView.class);
    target.mBankContainer = Utils
        .findRequiredViewAsType(source, R.id.bank_container, "field 'mBankContainer'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAdapter.BankItemViewHolder target = this.target;
    // A second unbind finds the target gone and fails instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its own reference first, so the holder is released even though its fields
    // are nulled afterwards.
    this.target = null;

    target.bank_card_zhongxin = null;
    target.name = null;
    target.type = null;
    target.owner = null;
    target.number = null;
    target.logo = null;
    target.defaultText = null;
    target.setDefault = null;
    target.delete = null;
    target.mBankContainer = null;
  }
}
