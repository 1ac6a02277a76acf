/*
 * Binds MyPageCommunityFragment's two tab labels to its fields and routes their clicks to
 * showCommunityPost and showCommunityReply. There is only a constructor that takes an explicit
 * root view, because a fragment has no window to supply one. unbind nulls the fields, detaches
 * both listeners and throws if it is called twice.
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

public class MyPageCommunityFragment_ViewBinding implements Unbinder {
  private MyPageCommunityFragment target;

  private View postView;
  private View replyView;

  @UiThread
  public MyPageCommunityFragment_ViewBinding(final MyPageCommunityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_page_community_post, "field 'mPost' and method 'showCommunityPost'");
    target.mPost = Utils.castView(view, R.id.my_page_community_post, "field 'mPost'", TextView.class);
    // Remembered here because unbind removes the listener through this reference after it has
    // nulled the fragment's mPost.
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_community_reply, "field 'mReply' and method 'showCommunityReply'");
    target.mReply = Utils.castView(view, R.id.my_page_community_reply, "field 'mReply'", TextView.class);
    replyView = view;
    // Debounced like the post tab, so a double tap runs showFragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommunityReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;

    // Detaching the listeners drops the captured target, so the binding no longer keeps the
    // fragment alive through its views.
    postView.setOnClickListener(null);
    postView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
