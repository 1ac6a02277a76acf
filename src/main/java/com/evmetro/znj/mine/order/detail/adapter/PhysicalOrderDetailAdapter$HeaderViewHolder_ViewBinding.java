/*
 * Connects the order-detail header holder's fields to views found by id in its inflated layout,
 * and sends taps on the shop title row to the holder's goToShopHome. The constructor looks up
 * every view at once. It keeps the holder and the tapped view so that unbind can later clear each
 * field and detach the listener. unbind works once per binding; a second call throws.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;

/**
 * Binds one HeaderViewHolder at construction time and releases it in unbind.
 */
public class PhysicalOrderDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private PhysicalOrderDetailAdapter.HeaderViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it attached; the holder itself has no field
   * for this view.
   */
  private View relShopTitleView;

  @UiThread
  public PhysicalOrderDetailAdapter$HeaderViewHolder_ViewBinding(
      final PhysicalOrderDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message, so a layout/field mismatch fails here rather than
    // later with a null field.
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.pay_status_bg_img, "field 'statusImg'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'statusText'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.recipient_nickname, "field 'nickName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.recipient_address, "field 'address'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.recipient_arrow, "field 'arrow'", ImageView.class);
    target.noteContainer = Utils.findRequiredViewAsType(source, R.id.buy_note, "field 'noteContainer'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.payed_buyer_note, "field 'remark'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.order_store_name, "field 'storeName'", TextImageView.class);
    target.orderStatusLabelView = Utils.findRequiredViewAsType(source, R.id.order_status_label, "field 'orderStatusLabelView'", OrderStatusLabelView.class);
    target.returnGoodsContainer = Utils.findRequiredViewAsType(source, R.id.linear_return_goods, "field 'returnGoodsContainer'", LinearLayout.class);
    target.peroidTv = Utils.findRequiredViewAsType(source, R.id.peroid, "field 'peroidTv'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'rightArrow'", ImageView.class);
    target.refuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'refuseReason'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_detail_no, "field 'orderNo'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'payTime'", TextView.class);
    target.payStyle = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_category, "field 'payStyle'", TextView.class);
    target.mFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'mFlexBoxLayout'", FlexboxLayout.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.real_fee, "field 'pay'", MoneyTextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.order_logistics_fee, "field 'fee'", PlaceHolderTextView.class);
    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_container, "field 'amountLayout'", SummaryAmountLayout.class);
    // The shop title row is looked up but not stored on the holder; its only job is to forward
    // clicks to goToShopHome.
    View view = Utils.findRequiredView(source, R.id.rel_shop_title, "method 'goToShopHome'");
    relShopTitleView = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // quick double tap opens the shop page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final parameter, not the field, but unbind removes this listener
        // anyway, so it cannot fire after unbinding.
        target.goToShopHome();
      }
    });
  }

  /**
   * Must run on the thread that owns the views. Subclasses overriding it are required to call
   * through.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the views are released, so any later call sees null
    // and throws instead of touching a released holder.
    PhysicalOrderDetailAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImg = null;
    target.statusText = null;
    target.nickName = null;
    target.address = null;
    target.arrow = null;
    target.noteContainer = null;
    target.remark = null;
    target.storeName = null;
    target.orderStatusLabelView = null;
    target.returnGoodsContainer = null;
    target.peroidTv = null;
    target.rightArrow = null;
    target.refuseReason = null;
    target.orderNo = null;
    target.payTime = null;
    target.payStyle = null;
    target.mFlexBoxLayout = null;
    target.pay = null;
    target.fee = null;
    target.amountLayout = null;

    // Detaching the listener drops the anonymous class's reference to the holder held by the view.
    relShopTitleView.setOnClickListener(null);
    relShopTitleView = null;
  }
}
