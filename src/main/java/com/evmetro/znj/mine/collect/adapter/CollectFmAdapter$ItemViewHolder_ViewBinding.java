/*
 * Looks up each view of one favourite-FM row inside the row's root view and stores it in the
 * matching field of a CollectFmAdapter.ItemViewHolder, then nulls those fields again on unbind.
 * The constructor must run before the holder's views are used, and unbind may run only once per
 * binding.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class CollectFmAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectFmAdapter.ItemViewHolder target;

  @UiThread
  public CollectFmAdapter$ItemViewHolder_ViewBinding(CollectFmAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the source
    // view or the view has another type, so a layout change shows up as soon as the row is
    // created.
    target.collectCheckbox = Utils.findRequiredViewAsType(source, R.id.collect_checkbox, "field 'collectCheckbox'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout_ll, "field 'itemLayout'", LinearLayout.class);
    target.postImg = Utils.findRequiredViewAsType(source, R.id.collect_zjfm_post_img, "field 'postImg'", SimpleDraweeView.class);
    target.postName = Utils.findRequiredViewAsType(source, R.id.collect_zjfm_post_name, "field 'postName'", TextView.class);
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.collect_zjfm_post_desc, "field 'postDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFmAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the null check above and
    // throw instead of silently succeeding.
    this.target = null;

    target.collectCheckbox = null;
    target.itemLayout = null;
    target.postImg = null;
    target.postName = null;
    target.postDesc = null;
  }
}
