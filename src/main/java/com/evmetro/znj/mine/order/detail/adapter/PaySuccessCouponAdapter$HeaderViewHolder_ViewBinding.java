/*
 * Connects a PaySuccessCouponAdapter.HeaderViewHolder to its layout. The button container is
 * looked up once and used both as the mButtonConatiner field and as the click target for the
 * holder's queryOrder(). The query_order text view and the two flexbox layouts are bound as fields
 * only, and go_on forwards its clicks to goOn(). unbind clears the fields, detaches both listeners
 * and may run only once.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class PaySuccessCouponAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PaySuccessCouponAdapter.HeaderViewHolder target;

  private View view2131297892;

  private View view2131296962;

  @UiThread
  public PaySuccessCouponAdapter$HeaderViewHolder_ViewBinding(final PaySuccessCouponAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.query_order_goback_home_container, "field 'mButtonConatiner' and method 'queryOrder'");
    // castView checks that the container is a LinearLayout before assigning it.
    target.mButtonConatiner = Utils.castView(view, R.id.query_order_goback_home_container, "field 'mButtonConatiner'", LinearLayout.class);
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryOrder();
      }
    });
    // The queryOrder field shares its name with the queryOrder() method but gets no listener of
    // its own; the method is called from the container's listener registered above.
    target.queryOrder = Utils.findRequiredViewAsType(source, R.id.query_order, "field 'queryOrder'", AwesomeTextView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mNoFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.no_flex_box_layout, "field 'mNoFlexboxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.go_on, "method 'goOn'");
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessCouponAdapter.HeaderViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonConatiner = null;
    target.queryOrder = null;
    target.mFlexboxLayout = null;
    target.mNoFlexboxLayout = null;

    // Detaching both listeners releases the anonymous objects that hold the holder.
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
  }
}
