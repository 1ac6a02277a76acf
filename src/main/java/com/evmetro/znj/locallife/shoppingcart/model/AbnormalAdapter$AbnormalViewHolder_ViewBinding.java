/*
 * Attaches an AbnormalAdapter.AbnormalViewHolder to its item layout. The constructor looks up four
 * child views by id in the given root and stores them in the holder's fields. unbind clears those
 * fields and the held target so the views can be released, and it can be called only once per
 * binding.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class AbnormalAdapter$AbnormalViewHolder_ViewBinding implements Unbinder {
  private AbnormalAdapter.AbnormalViewHolder target;

  @UiThread
  public AbnormalAdapter$AbnormalViewHolder_ViewBinding(AbnormalAdapter.AbnormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted field
    // name appears in that error.
    target.logo = Utils.findRequiredViewAsType(source, R.id.abnormal_logo, "field 'logo'", SimpleDraweeView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.abnormal_cover, "field 'cover'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.abnormal_title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.abnormal_num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalAdapter.AbnormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.cover = null;
    target.title = null;
    target.num = null;
  }
}
