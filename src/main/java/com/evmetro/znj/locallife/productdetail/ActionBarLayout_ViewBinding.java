/*
 * Connects an ActionBarLayout to its child views. Each field is filled by looking up a required
 * view id under the source view. The three buttons get click listeners that forward to the
 * layout's handler methods. The button views are kept in fields so that unbind can remove those
 * listeners later.
 */
package com.evmetro.znj.locallife.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.popupmenu.TipsLayout;

public class ActionBarLayout_ViewBinding implements Unbinder {
  private ActionBarLayout target;

  private View view2131297794;

  private View view2131297836;

  private View view2131297821;

  @UiThread
  public ActionBarLayout_ViewBinding(ActionBarLayout target) {
    // Uses the layout itself as the root when searching for child ids.
    this(target, target);
  }

  @UiThread
  public ActionBarLayout_ViewBinding(final ActionBarLayout target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, naming the field and method in its message. The cast
    // then requires the view to be a TipsLayout.
    view = Utils.findRequiredView(source, R.id.product_detail_actionbar_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.product_detail_actionbar_back, "field 'mBack'", TipsLayout.class);
    view2131297794 = view;
    // DebouncingOnClickListener drops taps that arrive too close together before forwarding to
    // onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_shopping_cart, "field 'mShoppingCart' and method 'onClickShoppingCart'");
    target.mShoppingCart = Utils.castView(view, R.id.product_detail_shopping_cart, "field 'mShoppingCart'", TipsLayout.class);
    view2131297836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_more, "field 'mMore' and method 'onMoreClick'");
    target.mMore = Utils.castView(view, R.id.product_detail_more, "field 'mMore'", TipsLayout.class);
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.mActionbarBg = Utils.findRequiredView(source, R.id.product_detail_actionbar_bg, "field 'mActionbarBg'");
    target.mDivider = Utils.findRequiredView(source, R.id.product_detail_actionbar_divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionBarLayout target = this.target;
    // Unbinding twice is an error. The first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mShoppingCart = null;
    target.mMore = null;
    target.mActionbarBg = null;
    target.mDivider = null;

    // Removing the listeners stops the detached buttons from calling back into the layout.
    view2131297794.setOnClickListener(null);
    view2131297794 = null;
    view2131297836.setOnClickListener(null);
    view2131297836 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
  }
}
