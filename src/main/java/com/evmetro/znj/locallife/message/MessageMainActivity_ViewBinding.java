/*
 * ButterKnife binding for MessageMainActivity. The constructor finds the toolbar, the header item
 * layout and the recycler under the source view and assigns them, failing if one is missing or has
 * the wrong type. unbind clears them and throws on a second call. No click handlers are wired
 * here.
 */
package com.evmetro.znj.locallife.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.message.MessageItemLayout;

public class MessageMainActivity_ViewBinding implements Unbinder {
  private MessageMainActivity target;

  @UiThread
  public MessageMainActivity_ViewBinding(MessageMainActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMainActivity_ViewBinding(MessageMainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mMessageItemLayout = Utils.findRequiredViewAsType(source, R.id.message_item_layout, "field 'mMessageItemLayout'", MessageItemLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_main_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMessageItemLayout = null;
    target.mRecyclerView = null;
  }
}
