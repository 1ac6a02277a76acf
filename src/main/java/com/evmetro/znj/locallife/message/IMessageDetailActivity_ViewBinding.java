/*
 * ButterKnife binding for IMessageDetailActivity. The constructor looks up the toolbar, recycler
 * and input under the given root view and assigns them to the activity. It also hooks the send and
 * picture buttons to send and choosePicture. unbind reverses all of this and may run only once.
 */
package com.evmetro.znj.locallife.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IMessageDetailActivity_ViewBinding implements Unbinder {
  private IMessageDetailActivity target;

  private View view2131296256;

  private View view2131296682;

  @UiThread
  public IMessageDetailActivity_ViewBinding(IMessageDetailActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMessageDetailActivity_ViewBinding(final IMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.imessage_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.imessage_detail_input, "field 'mInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imessage_detail_send, "method 'send'");
    // The button views are kept in fields so unbind can detach their listeners.
    view2131296256 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.imessage_detail_pic, "method 'choosePicture'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMessageDetailActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mInput = null;

    view2131296256.setOnClickListener(null);
    view2131296256 = null;

    view2131296682.setOnClickListener(null);
    view2131296682 = null;
  }
}
