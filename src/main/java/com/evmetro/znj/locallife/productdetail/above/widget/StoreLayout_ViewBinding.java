/*
 * Connects StoreLayout's four annotated fields to the views with matching ids in a source view and
 * clears them again on unbind. No clicks are wired here, so unbind only has fields to null.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class StoreLayout_ViewBinding implements Unbinder {
  private StoreLayout target;

  @UiThread
  public StoreLayout_ViewBinding(StoreLayout target) {
    this(target, target);
  }

  /**
   * Each required lookup throws an exception naming the field if the id is missing or the view has
   * another type.
   */
  @UiThread
  public StoreLayout_ViewBinding(StoreLayout target, View source) {
    this.target = target;

    target.mStoreLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'mStoreLogo'", SimpleDraweeView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mOnlineProductCount = Utils.findRequiredViewAsType(source, R.id.store_online_product_count, "field 'mOnlineProductCount'", BabushkaText.class);
    target.mStoreNewestProductContainer = Utils.findRequiredViewAsType(source, R.id.store_recommend_container, "field 'mStoreNewestProductContainer'", LinearLayout.class);
  }

  /**
   * A second call throws because the first call clears the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreLogo = null;
    target.mStoreName = null;
    target.mOnlineProductCount = null;
    target.mStoreNewestProductContainer = null;
  }
}
