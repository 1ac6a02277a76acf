/*
 * Fills the box, name and img fields of an edit-info row holder from ids in its inflated view, and
 * nulls them again in unbind. Each lookup throws if its id is absent, and a second unbind throws
 * because the holder reference is already gone.
 */
package com.evmetro.znj.mine.mainpage.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class EditUserInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EditUserInfoAdapter.ItemViewHolder target;

  @UiThread
  public EditUserInfoAdapter$ItemViewHolder_ViewBinding(EditUserInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // box is a plain View, so this lookup only checks that it exists and does no cast.
    target.box = Utils.findRequiredView(source, R.id.edit_user_info_item_box, "field 'box'");
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_user_info_item_text, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.edit_user_info_selected_image, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoAdapter.ItemViewHolder target = this.target;
    // The first unbind nulled this.target, so this check catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.box = null;
    target.name = null;
    target.img = null;
  }
}
