/*
 * Connects AddBankCardActivity to its layout by looking up each view by id and storing it in the
 * matching activity field. It also attaches click listeners that call chooseBank and
 * chooseBankType. unbind reverses this, clearing the fields and the listeners, and it may run only
 * once.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View chooseBankBoxView;

  private View chooseBankTypeBoxView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The single-argument form searches the whole window through the decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and it
    // names the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.add_bank_auth_name, "field 'authName'", TextView.class);
    target.chooseBankName = Utils.findRequiredViewAsType(source, R.id.add_bank_choose_bank, "field 'chooseBankName'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.add_bank_auth_identity, "field 'identity'", TextView.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.add_bank_input_number, "field 'bankNumber'", EditText.class);
    target.chooseBankType = Utils.findRequiredViewAsType(source, R.id.add_bank_choose_bank_type, "field 'chooseBankType'", TextView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.add_bank_holder_name, "field 'holder'", EditText.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.add_bank_place, "field 'place'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bank_choose_bank_box, "method 'chooseBank'");
    // Kept so that unbind can remove the listener later.
    chooseBankBoxView = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_choose_bank_type_box, "method 'chooseBankType'");
    chooseBankTypeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBankType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.authName = null;
    target.chooseBankName = null;
    target.identity = null;
    target.bankNumber = null;
    target.chooseBankType = null;
    target.holder = null;
    target.place = null;

    // Listeners are removed because they hold the activity through the captured target.
    chooseBankBoxView.setOnClickListener(null);
    chooseBankBoxView = null;
    chooseBankTypeBoxView.setOnClickListener(null);
    chooseBankTypeBoxView = null;
  }
}
