/*
 * Connects the activity's RecyclerView field to the view with id recycler_view and clears the
 * field on unbind. The one-argument constructor searches the window's decor view; a second unbind
 * throws IllegalStateException.
 */
package com.evmetro.znj.radio.hear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AllHearCommentActivity_ViewBinding implements Unbinder {
  private AllHearCommentActivity target;

  @UiThread
  public AllHearCommentActivity_ViewBinding(AllHearCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllHearCommentActivity_ViewBinding(AllHearCommentActivity target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHearCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
