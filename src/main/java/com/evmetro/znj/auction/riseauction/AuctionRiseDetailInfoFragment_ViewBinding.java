/*
 * Binds the views of an AuctionRiseDetailInfoFragment layout to the fragment's fields and routes
 * clicks to its methods. The constructor looks up each view in the source view and assigns it to
 * the target. Clickable views also get a DebouncingOnClickListener that calls offerPrice,
 * offerPrice2, showAllOffer, toInstitution, toRule or toProductDetail, and each of those views is
 * kept so that unbind can detach its listener. unbind must run at most once: it clears every bound
 * field and every listener and then releases the target.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;

public class AuctionRiseDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private AuctionRiseDetailInfoFragment target;

  /**
   * This and the five View fields below each keep one view that received a click listener, so
   * unbind can remove that listener later.
   */
  private View view2131298605;

  private View view2131298606;

  private View view2131297333;

  private View view2131298060;

  private View view2131298058;

  private View view2131298059;

  /**
   * Every lookup here is required, so a layout missing any of these ids fails with an error that
   * names the field or method in the description string.
   */
  @UiThread
  public AuctionRiseDetailInfoFragment_ViewBinding(final AuctionRiseDetailInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // The banner id R.id.ad_banner fills mSlidingLayout, so the field name does not match the id.
    target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'mSlidingLayout'", SlidingLayout.class);
    target.tv_auction_end_time = Utils.findRequiredViewAsType(source, R.id.tv_auction_end_time, "field 'tv_auction_end_time'", AuctionTimerTextView.class);
    // tv_introduce is filled from R.id.tv_rise_auction_name, so the field name does not match the
    // id here either.
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_rise_auction_name, "field 'tv_introduce'", TextView.class);
    target.tv_start_price = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", MoneyTextView.class);
    target.tv_add_price = Utils.findRequiredViewAsType(source, R.id.tv_add_price, "field 'tv_add_price'", MoneyTextView.class);
    target.tv_auction_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_limit, "field 'tv_auction_time_limit'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_offer_price, "field 'tv_offer_price' and method 'offerPrice'");
    target.tv_offer_price = Utils.castView(view, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
    view2131298605 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap calls
    // offerPrice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offerPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offer_price2, "field 'tv_offer_price2' and method 'offerPrice2'");
    target.tv_offer_price2 = Utils.castView(view, R.id.tv_offer_price2, "field 'tv_offer_price2'", TextView.class);
    view2131298606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offerPrice2();
      }
    });
    target.tv_no_price = Utils.findRequiredViewAsType(source, R.id.tv_no_price, "field 'tv_no_price'", TextView.class);
    target.tv_product_gone = Utils.findRequiredViewAsType(source, R.id.tv_product_gone, "field 'tv_product_gone'", TextView.class);
    target.tv_check_all_offerprice_list = Utils.findRequiredViewAsType(source, R.id.tv_check_all_offerprice_list, "field 'tv_check_all_offerprice_list'", TextView.class);
    target.ll_all_offer_price = Utils.findRequiredViewAsType(source, R.id.ll_all_offer_price, "field 'll_all_offer_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_show_all_price, "field 'll_show_all_price' and method 'showAllOffer'");
    target.ll_show_all_price = Utils.castView(view, R.id.ll_show_all_price, "field 'll_show_all_price'", LinearLayout.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOffer();
      }
    });
    // Only a click method is bound for this view, so the target gets no field for it, but it is
    // still kept for unbind.
    view = Utils.findRequiredView(source, R.id.rela_product_institution, "method 'toInstitution'");
    view2131298060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInstitution();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_auction_rule, "method 'toRule'");
    view2131298058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_product_detial, "method 'toProductDetail'");
    view2131298059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProductDetail();
      }
    });
  }

  /**
   * Tear-down runs in a fixed order: the target is taken and nulled first, then its view fields
   * are cleared, then the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuctionRiseDetailInfoFragment target = this.target;
    // A second call throws here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingLayout = null;
    target.tv_auction_end_time = null;
    target.tv_introduce = null;
    target.tv_start_price = null;
    target.tv_add_price = null;
    target.tv_auction_time_limit = null;
    target.tv_offer_price = null;
    target.tv_offer_price2 = null;
    target.tv_no_price = null;
    target.tv_product_gone = null;
    target.tv_check_all_offerprice_list = null;
    target.ll_all_offer_price = null;
    target.ll_show_all_price = null;

    // Clearing the listeners drops the anonymous listeners that hold the fragment, so the views no
    // longer keep it alive.
    view2131298605.setOnClickListener(null);
    view2131298605 = null;
    view2131298606.setOnClickListener(null);
    view2131298606 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131298060.setOnClickListener(null);
    view2131298060 = null;
    view2131298058.setOnClickListener(null);
    view2131298058 = null;
    view2131298059.setOnClickListener(null);
    view2131298059 = null;
  }
}
