/*
 * Binds the toolbar, row container and empty-state text of the after-sales list into
 * ReturnGoodsListActivity fields, by default searching the window's decor view, and nulls them on
 * unbind.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ReturnGoodsListActivity_ViewBinding implements Unbinder {
  private ReturnGoodsListActivity target;

  @UiThread
  public ReturnGoodsListActivity_ViewBinding(ReturnGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsListActivity_ViewBinding(ReturnGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view type differs, for example if
    // return_goods_list_container were not a LinearLayout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.return_goods_list_container, "field 'mContainer'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.return_goods_list_empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsListActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
    target.mEmptyView = null;
  }
}
