/*
 * Connects LocalLifeFragment's annotated fields to views in the given layout and wires four of
 * those views to its click handlers, then undoes all of it in unbind. The constructor looks up
 * each required view by id and casts it to the field's type, keeping each clicked view so its
 * listener can be removed later. unbind works once; a second call throws because target is already
 * null.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

public class LocalLifeFragment_ViewBinding implements Unbinder {
  private LocalLifeFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View searchClickView;

  private View messageClickView;

  private View signClickView;

  private View cartClickView;

  @UiThread
  public LocalLifeFragment_ViewBinding(final LocalLifeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_local_life, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTitle = Utils.findRequiredView(source, R.id.local_life_title, "field 'mTitle'");
    view = Utils.findRequiredView(source, R.id.search_msg, "field 'mSearchMsg' and method 'messageClick'");
    target.mSearchMsg = Utils.castView(view, R.id.search_msg, "field 'mSearchMsg'", ImageView.class);
    messageClickView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClick();
      }
    });
    target.msgTips = Utils.findRequiredViewAsType(source, R.id.search_msg_tips, "field 'msgTips'", BadgeView.class);
    target.msgTipsNum = Utils.findRequiredViewAsType(source, R.id.search_msg_tips_num, "field 'msgTipsNum'", BadgeView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    view = Utils.findRequiredView(source, R.id.search_input_box, "field 'mSearchInputBox' and method 'searchClick'");
    // mSearchInputBox is declared as a plain View, so no cast is needed.
    target.mSearchInputBox = view;
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_off_iv, "field 'qianDaoImage' and method 'signClick'");
    target.qianDaoImage = Utils.castView(view, R.id.sign_off_iv, "field 'qianDaoImage'", ImageView.class);
    signClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_life_cart_container, "field 'cartBox' and method 'toShoppingCart'");
    target.cartBox = Utils.castView(view, R.id.local_life_cart_container, "field 'cartBox'", FrameLayout.class);
    cartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShoppingCart();
      }
    });
    target.cart = Utils.findRequiredViewAsType(source, R.id.local_life_cart, "field 'cart'", ImageView.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.local_life_cart_num, "field 'cartNum'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.mPullToRefreshRecyclerView = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mSearchMsg = null;
    target.msgTips = null;
    target.msgTipsNum = null;
    target.mTitleBottomLine = null;
    target.mSearchInputBox = null;
    target.qianDaoImage = null;
    target.cartBox = null;
    target.cart = null;
    target.cartNum = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    signClickView.setOnClickListener(null);
    signClickView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;
  }
}
