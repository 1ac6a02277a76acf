/*
 * Binds the two tab labels and the tab view of a MyPageFMFragment, and sends taps on the labels to
 * showFMPost and showFMReply. Unbind clears the fields and removes the click listeners; a second
 * unbind throws.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyPageFMFragment_ViewBinding implements Unbinder {
  private MyPageFMFragment target;

  /**
   * The label views are kept here so unbind can still remove their listeners after it has cleared
   * the target's fields.
   */
  private View mPostView;
  private View mReplyView;

  @UiThread
  public MyPageFMFragment_ViewBinding(final MyPageFMFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing, and castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.my_page_fm_post, "field 'mPost' and method 'showFMPost'");
    target.mPost = Utils.castView(view, R.id.my_page_fm_post, "field 'mPost'", TextView.class);
    mPostView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one is
    // accepted, so rapid taps do not switch tabs again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFMPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_fm_reply, "field 'mReply' and method 'showFMReply'");
    target.mReply = Utils.castView(view, R.id.my_page_fm_reply, "field 'mReply'", TextView.class);
    mReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFMReply();
      }
    });
    // mTab gets no listener, so unbind only clears its field.
    target.mTab = Utils.findRequiredView(source, R.id.my_page_fm_tab, "field 'mTab'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;
    target.mTab = null;

    mPostView.setOnClickListener(null);
    mPostView = null;
    mReplyView.setOnClickListener(null);
    mReplyView = null;
  }
}
