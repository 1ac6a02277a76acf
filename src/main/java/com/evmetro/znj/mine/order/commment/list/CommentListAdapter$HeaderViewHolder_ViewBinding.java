/*
 * Assigns the header holder's label layout from its item view by id and sets it back to null on
 * unbind. A second unbind call throws IllegalStateException because the target was already
 * cleared.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;

public class CommentListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.HeaderViewHolder target;

  @UiThread
  public CommentListAdapter$HeaderViewHolder_ViewBinding(CommentListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.comment_header_layout, "field 'mLabelLayout'", LabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field so that any repeat call hits the check above.
    this.target = null;

    target.mLabelLayout = null;
  }
}
