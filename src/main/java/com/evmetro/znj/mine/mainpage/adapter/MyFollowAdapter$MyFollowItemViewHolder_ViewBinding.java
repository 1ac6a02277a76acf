/*
 * Binds the follow-list row holder's view fields to the views inside one inflated row, and later
 * clears them. The constructor looks up each view by its id in the source view, casts it to the
 * field's type and stores it on the holder. unbind nulls those same fields and drops the holder
 * reference, so a second call to unbind throws.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class MyFollowAdapter$MyFollowItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets it to null, and that null is how a repeat
   * unbind is detected.
   */
  private MyFollowAdapter.MyFollowItemViewHolder target;

  @UiThread
  public MyFollowAdapter$MyFollowItemViewHolder_ViewBinding(MyFollowAdapter.MyFollowItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has a different
    // type; the quoted field name goes into that error message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.my_follow_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.my_follow_nick_name, "field 'mName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.my_follow_level, "field 'mUserLevel'", AwesomeTextView.class);
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.my_follow_motto, "field 'mMotto'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.my_follow_operation_follow, "field 'mFollow'", AwesomeTextView.class);
    target.mUndoFollow = Utils.findRequiredViewAsType(source, R.id.my_follow_operation_undo_follow, "field 'mUndoFollow'", AwesomeTextView.class);
    // mContainer is declared as a plain View, so this lookup checks only that the view exists and
    // does no cast.
    target.mContainer = Utils.findRequiredView(source, R.id.me_follow_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowAdapter.MyFollowItemViewHolder target = this.target;
    // Fires on the second call, because the first call nulled this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mUserLevel = null;
    target.mMotto = null;
    target.mFollow = null;
    target.mUndoFollow = null;
    target.mContainer = null;
  }
}
