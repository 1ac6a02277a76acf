/*
 * Binds the child views of a ProductInfoLayout to its fields and wires five of them to its click
 * handlers, then undoes both in unbind. The constructor looks up every id under the source view
 * with Butter Knife's required-view helpers, which throw if a view is missing or has the wrong
 * type, so a layout that loses one of these ids fails as soon as it is bound. The five clickable
 * views are also kept in this object's own fields so that unbind can remove their listeners.
 * unbind may succeed only once per binding.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class ProductInfoLayout_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ProductInfoLayout target;

  /**
   * Kept only so unbind can remove the share view's click listener.
   */
  private View view2131297835;

  /**
   * Kept only so unbind can remove the coupons container's click listener.
   */
  private View view2131297811;

  /**
   * Kept only so unbind can remove the selected-count view's click listener.
   */
  private View view2131297833;

  /**
   * Kept only so unbind can remove the purchase-info view's click listener.
   */
  private View view2131297830;

  /**
   * Kept only so unbind can remove the secondary-zone "more" view's click listener.
   */
  private View view2131297831;

  /**
   * Searches the target itself, so the ProductInfoLayout must already contain all of these ids as
   * children when this runs.
   */
  @UiThread
  public ProductInfoLayout_ViewBinding(ProductInfoLayout target) {
    this(target, target);
  }

  @UiThread
  public ProductInfoLayout_ViewBinding(final ProductInfoLayout target, View source) {
    this.target = target;

    View view;
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_detail_name, "field 'mProductName'", BabushkaText.class);
    // The view is fetched untyped first so the same reference can be cast into the field, stored
    // for unbind and given a listener; the description string names both field and method for the
    // exception message.
    view = Utils.findRequiredView(source, R.id.product_detail_share, "field 'mShare' and method 'onShareClick'");
    target.mShare = Utils.castView(view, R.id.product_detail_share, "field 'mShare'", TextImageView.class);
    view2131297835 = view;
    // Butter Knife's debouncing listener ignores further clicks until its posted reset runs, so a
    // fast double tap calls onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.mProductDesc = Utils.findRequiredViewAsType(source, R.id.product_detail_desc, "field 'mProductDesc'", TextView.class);
    target.mPriceContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_price_container, "field 'mPriceContainer'", LinearLayout.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_market_price, "field 'mMarketPrice'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_original_price, "field 'mOriginalPrice'", StrikeThruTextView.class);
    target.mFreightFeeContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_freight_fee_container, "field 'mFreightFeeContainer'", RelativeLayout.class);
    target.mFreightFee = Utils.findRequiredViewAsType(source, R.id.product_detail_freight_fee, "field 'mFreightFee'", PlaceHolderTextView.class);
    target.mFreeShipping = Utils.findRequiredViewAsType(source, R.id.product_detail_free_shipping, "field 'mFreeShipping'", PlaceHolderTextView.class);
    target.mPhysicalStock = Utils.findRequiredViewAsType(source, R.id.product_detail_physical_stock, "field 'mPhysicalStock'", PlaceHolderTextView.class);
    target.mVirtualStock = Utils.findRequiredViewAsType(source, R.id.product_detail_virtual_stock, "field 'mVirtualStock'", PlaceHolderTextView.class);
    target.mCoupons = Utils.findRequiredViewAsType(source, R.id.product_detail_coupons, "field 'mCoupons'", TextImageView.class);
    // Here the container, not the mCoupons text bound just above, receives the tap and calls
    // onCouponsClick.
    view = Utils.findRequiredView(source, R.id.product_detail_coupons_layout, "field 'mCouponsContainer' and method 'onCouponsClick'");
    target.mCouponsContainer = Utils.castView(view, R.id.product_detail_coupons_layout, "field 'mCouponsContainer'", RelativeLayout.class);
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponsClick();
      }
    });
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_label_layout, "field 'mLabelLayout'", LabelLayout.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_label_container, "field 'mLabelContainer'", LinearLayout.class);
    // The selected-count view is both a field and the trigger for onClickStandard.
    view = Utils.findRequiredView(source, R.id.product_detail_selected_count, "field 'mSelectCountTextView' and method 'onClickStandard'");
    target.mSelectCountTextView = Utils.castView(view, R.id.product_detail_selected_count, "field 'mSelectCountTextView'", TextImageView.class);
    view2131297833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStandard();
      }
    });
    // The purchase-info text handles the tap, while its container, bound on the next statement,
    // has no listener.
    view = Utils.findRequiredView(source, R.id.product_detail_purchase_info, "field 'mPurchaseInstructionTextView' and method 'onPurchaseInstructionClick'");
    target.mPurchaseInstructionTextView = Utils.castView(view, R.id.product_detail_purchase_info, "field 'mPurchaseInstructionTextView'", TextImageView.class);
    view2131297830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseInstructionClick();
      }
    });
    target.mPurchaseInstructionContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_purchase_container, "field 'mPurchaseInstructionContainer'", LinearLayout.class);
    target.mCanRefundTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_can_refund, "field 'mCanRefundTextView'", TextImageView.class);
    target.mExpiredCanRefundTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_can_expired_refund, "field 'mExpiredCanRefundTextView'", TextImageView.class);
    target.mExpiredCanAutoRefundTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_can_expired_auto_refund, "field 'mExpiredCanAutoRefundTextView'", TextImageView.class);
    target.mSelectedTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_selected_label, "field 'mSelectedTextView'", TextView.class);
    target.mSecondaryZoneName = Utils.findRequiredViewAsType(source, R.id.product_detail_secondary_zone_name, "field 'mSecondaryZoneName'", TextView.class);
    // The "more" view in the secondary zone calls onMoreSecondaryZoneClick.
    view = Utils.findRequiredView(source, R.id.product_detail_secondary_zone_more, "field 'mMoreSecondaryZone' and method 'onMoreSecondaryZoneClick'");
    target.mMoreSecondaryZone = Utils.castView(view, R.id.product_detail_secondary_zone_more, "field 'mMoreSecondaryZone'", TextView.class);
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreSecondaryZoneClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared before any other work, so
   * the check sees null the next time.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ProductInfoLayout code that reads any of these fields gets null and will fail
    // with NullPointerException if it dereferences them.
    target.mProductName = null;
    target.mShare = null;
    target.mProductDesc = null;
    target.mPriceContainer = null;
    target.mMarketPrice = null;
    target.mOriginalPrice = null;
    target.mFreightFeeContainer = null;
    target.mFreightFee = null;
    target.mFreeShipping = null;
    target.mPhysicalStock = null;
    target.mVirtualStock = null;
    target.mCoupons = null;
    target.mCouponsContainer = null;
    target.mLabelLayout = null;
    target.mLabelContainer = null;
    target.mSelectCountTextView = null;
    target.mPurchaseInstructionTextView = null;
    target.mPurchaseInstructionContainer = null;
    target.mCanRefundTextView = null;
    target.mExpiredCanRefundTextView = null;
    target.mExpiredCanAutoRefundTextView = null;
    target.mSelectedTextView = null;
    target.mSecondaryZoneName = null;
    target.mMoreSecondaryZone = null;

    // Each listener captured the target, so it is removed to stop the views from keeping the
    // layout reachable or calling it after unbinding.
    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297833.setOnClickListener(null);
    view2131297833 = null;
    view2131297830.setOnClickListener(null);
    view2131297830 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
  }
}
