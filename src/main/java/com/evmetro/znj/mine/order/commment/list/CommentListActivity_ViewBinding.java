/*
 * Finds the toolbar, header thumbnail and header title of a CommentListActivity by id and assigns
 * them to its fields, after the base binding has done its own part. unbind undoes this in reverse:
 * it clears these fields first and then calls the base unbind. findRequiredViewAsType takes each
 * field's name for its error text. unbind works once only; a second call finds target null and
 * throws.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty_ViewBinding;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommentListActivity_ViewBinding extends BaseRecyclerViewActiivty_ViewBinding {
  private CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.comment_header_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.comment_header_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mThumbnail = null;
    target.mTitle = null;

    // The fields here are cleared before the base binding clears its own.
    super.unbind();
  }
}
