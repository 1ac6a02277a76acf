/*
 * Binds AllReturnHearActivity's toolbar and episode list to their fields by view id, and nulls
 * them in unbind. Both lookups are required, so a layout missing either id fails in the
 * constructor. unbind throws if it runs twice.
 */
package com.evmetro.znj.radio.allhear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AllReturnHearActivity_ViewBinding implements Unbinder {
  private AllReturnHearActivity target;

  @UiThread
  public AllReturnHearActivity_ViewBinding(AllReturnHearActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllReturnHearActivity_ViewBinding(AllReturnHearActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_all_hear, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllReturnHearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListView = null;
  }
}
