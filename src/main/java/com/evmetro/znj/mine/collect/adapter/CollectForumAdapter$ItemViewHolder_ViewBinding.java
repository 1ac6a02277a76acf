/*
 * Looks up the seven views of one favourite-forum-post row and stores them in a
 * CollectForumAdapter.ItemViewHolder, then clears those references again on unbind. Binding
 * happens once, when the holder is built, and unbind must not be called twice.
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

import com.evmetro.znj.R;

public class CollectForumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectForumAdapter.ItemViewHolder target;

  @UiThread
  public CollectForumAdapter$ItemViewHolder_ViewBinding(CollectForumAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the quoted field name.
    // A layout edit that drops or changes one of these views therefore fails when the row is
    // created.
    target.collectCheckbox = Utils.findRequiredViewAsType(source, R.id.collect_checkbox, "field 'collectCheckbox'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout_ll, "field 'itemLayout'", LinearLayout.class);
    target.forumName = Utils.findRequiredViewAsType(source, R.id.collect_forum_name_tv, "field 'forumName'", TextView.class);
    target.forumAutor = Utils.findRequiredViewAsType(source, R.id.collect_forum_autor_tv, "field 'forumAutor'", TextView.class);
    target.forumTime = Utils.findRequiredViewAsType(source, R.id.collect_forum_time_tv, "field 'forumTime'", TextView.class);
    target.forumLook = Utils.findRequiredViewAsType(source, R.id.collect_forum_look_tv, "field 'forumLook'", TextView.class);
    target.forumPl = Utils.findRequiredViewAsType(source, R.id.collect_forum_pl_tv, "field 'forumPl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectForumAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so the null check above rejects any later unbind.
    this.target = null;

    target.collectCheckbox = null;
    target.itemLayout = null;
    target.forumName = null;
    target.forumAutor = null;
    target.forumTime = null;
    target.forumLook = null;
    target.forumPl = null;
  }
}
