/*
 * Connects OrderProductLayout's view fields to child views of a given source view, and clears them
 * again on unbind. The constructor looks up each of the eight ids and stores the typed view on the
 * target; unbind nulls the same fields and the stored target.
 */
package com.evmetro.znj.mine.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;

public class OrderProductLayout_ViewBinding implements Unbinder {
  private OrderProductLayout target;

  @UiThread
  public OrderProductLayout_ViewBinding(OrderProductLayout target) {
    // With a single argument the layout itself is the source, so the ids are looked up among its
    // own children.
    this(target, target);
  }

  @UiThread
  public OrderProductLayout_ViewBinding(OrderProductLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when an id is missing or the view has another
    // type. The quoted field name goes into that error message.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.order_product_image, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.order_product_name, "field 'mProductName'", TextView.class);
    target.mStandard = Utils.findRequiredViewAsType(source, R.id.order_product_standard, "field 'mStandard'", PlaceHolderTextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.order_product_create_time, "field 'mApplyTime'", PlaceHolderTextView.class);
    target.mReturnGoodsLabel = Utils.findRequiredViewAsType(source, R.id.order_product_return_goods_label, "field 'mReturnGoodsLabel'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.order_product_market_price, "field 'mPrice'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.order_product_original_price, "field 'mOriginalPrice'", StrikeThruTextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.order_product_count, "field 'mCount'", PlaceHolderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductLayout target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mProductName = null;
    target.mStandard = null;
    target.mApplyTime = null;
    target.mReturnGoodsLabel = null;
    target.mPrice = null;
    target.mOriginalPrice = null;
    target.mCount = null;
  }
}
