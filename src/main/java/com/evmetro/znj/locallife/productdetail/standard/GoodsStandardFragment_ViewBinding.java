/*
 * Connects GoodsStandardFragment's view fields to views looked up by id under the source view and
 * sends taps on the close button to onCloseClick; unbind clears those fields and the close
 * listener and may run only once.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.PlusMinusLayout;

public class GoodsStandardFragment_ViewBinding implements Unbinder {
  /**
   * The target becomes null after unbind; this is how a second unbind is detected.
   */
  private GoodsStandardFragment target;

  /**
   * Holds the close view so its listener can be removed even after the target's mClose field has
   * been cleared.
   */
  private View view7f090637;

  @UiThread
  public GoodsStandardFragment_ViewBinding(final GoodsStandardFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mStandardLayout = Utils.findRequiredViewAsType(source, R.id.product_standard_flexbox, "field 'mStandardLayout'", GoodsStandardLayout.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.product_total_fee, "field 'mMoneyTextView'", MoneyTextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'mStock'", PlaceHolderTextView.class);
    target.mStandardLabel = Utils.findRequiredViewAsType(source, R.id.product_selected_standard, "field 'mStandardLabel'", TextView.class);
    target.mPlusMinusButotn = Utils.findRequiredViewAsType(source, R.id.product_plus_minus_layout, "field 'mPlusMinusButotn'", PlusMinusLayout.class);
    target.mShoppingButtonLayout = Utils.findRequiredViewAsType(source, R.id.standard_bottom_bar, "field 'mShoppingButtonLayout'", ShoppingButtonLayout.class);
    // One lookup serves both the mClose field and the click handler, as the description string
    // says.
    view = Utils.findRequiredView(source, R.id.product_standard_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.product_standard_close, "field 'mClose'", ImageView.class);
    view7f090637 = view;
    // Butter Knife's debouncing listener ignores a second tap that comes before its reset is
    // posted, so rapid double taps call onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsStandardFragment target = this.target;
    // Calling unbind a second time fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStandardLayout = null;
    target.mThumbnail = null;
    target.mMoneyTextView = null;
    target.mStock = null;
    target.mStandardLabel = null;
    target.mPlusMinusButotn = null;
    target.mShoppingButtonLayout = null;
    target.mClose = null;

    // The listener is removed from the held view so it no longer calls into the fragment.
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}
