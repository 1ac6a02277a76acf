/*
 * Binds the comment activity's toolbar and reply container by id and clears them again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AllForumCommentActivity_ViewBinding implements Unbinder {
  private AllForumCommentActivity target;

  @UiThread
  public AllForumCommentActivity_ViewBinding(AllForumCommentActivity target) {
    // With no source view the activity's decor view is searched, so binding must happen after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllForumCommentActivity_ViewBinding(AllForumCommentActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllForumCommentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
  }
}
