/*
 * A ButterKnife Unbinder for an ExpandableGroupHolder. The constructor looks up eight views by id
 * inside the source view and assigns them to the holder's fields, and unbind sets those fields
 * back to null. The binding keeps the holder only until unbind, so the same views can be bound and
 * released once per instance.
 */
package com.evmetro.znj.community.forum.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ExpandableGroupHolder_ViewBinding implements Unbinder {
  private ExpandableGroupHolder target;

  @UiThread
  public ExpandableGroupHolder_ViewBinding(ExpandableGroupHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view is not of the requested class. A missing view therefore fails here rather
    // than later at first use.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    // The level text is bound from the tv_host id, not from a level id, and ivHost takes the
    // separate iv_host image.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvLevel'", TextView.class);
    target.tvLou = Utils.findRequiredViewAsType(source, R.id.tv_lou, "field 'tvLou'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", PopulateImgLayout.class);
    target.ivHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'ivHost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableGroupHolder target = this.target;
    // The guard makes a second unbind throw rather than silently clearing a holder that may since
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call to unbind hits the
    // guard above.
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.tvLevel = null;
    target.tvLou = null;
    target.tvDate = null;
    target.tvContent = null;
    target.imgContainer = null;
    target.ivHost = null;
  }
}
