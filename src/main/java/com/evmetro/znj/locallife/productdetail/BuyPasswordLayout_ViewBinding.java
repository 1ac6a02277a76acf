/*
 * Fills the text field and confirm button of BuyPasswordLayout from required child ids and routes
 * confirm taps to onConfirmClick. Unbind reverses this.
 */
package com.evmetro.znj.locallife.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class BuyPasswordLayout_ViewBinding implements Unbinder {
  private BuyPasswordLayout target;

  private View view2131296452;

  @UiThread
  public BuyPasswordLayout_ViewBinding(BuyPasswordLayout target) {
    this(target, target);
  }

  @UiThread
  public BuyPasswordLayout_ViewBinding(final BuyPasswordLayout target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.mInputPwdEditText = Utils.findRequiredViewAsType(source, R.id.buy_password_edittext, "field 'mInputPwdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmButton' and method 'onConfirmClick'");
    target.mConfirmButton = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmButton'", Button.class);
    view2131296452 = view;
    // Taps in quick succession are dropped before they reach onConfirmClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPasswordLayout target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPwdEditText = null;
    target.mConfirmButton = null;

    // Detaches the confirm listener so the button no longer calls into the cleared layout.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
