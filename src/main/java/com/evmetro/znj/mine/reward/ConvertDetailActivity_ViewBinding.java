/*
 * Binds ConvertDetailActivity's views. The constructor looks up the toolbar, image and three text
 * views by id and stores each in its @BindView field. It also attaches a debounced listener that
 * calls convert on the exchange button. unbind clears those fields, detaches the listener and may
 * run only once.
 */
package com.evmetro.znj.mine.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConvertDetailActivity_ViewBinding implements Unbinder {
  private ConvertDetailActivity target;

  private View viewconvert_detail_btn;

  @UiThread
  public ConvertDetailActivity_ViewBinding(ConvertDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertDetailActivity_ViewBinding(final ConvertDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, and the quoted text
    // names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.convert_detail_img, "field 'mImg'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.convert_detail_name, "field 'mNameTv'", TextView.class);
    target.mNeedTv = Utils.findRequiredViewAsType(source, R.id.convert_detail_need, "field 'mNeedTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.convert_detail_desc, "field 'mDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.convert_detail_btn, "method 'convert'");
    viewconvert_detail_btn = view;
    // DebouncingOnClickListener ignores extra taps within the same frame, so one quick double tap
    // starts only one check request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImg = null;
    target.mNameTv = null;
    target.mNeedTv = null;
    target.mDescTv = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbinding.
    viewconvert_detail_btn.setOnClickListener(null);
    viewconvert_detail_btn = null;
  }
}
