/*
 * Binds PreviewAlbumActivity's pager, index label and actions container by id, and connects the
 * cover and delete buttons to setCover and delete. The two button views are kept in fields so
 * unbind can detach their click listeners. unbind clears every field and throws if it is called a
 * second time.
 */
package com.evmetro.znj.photo.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PreviewAlbumActivity_ViewBinding implements Unbinder {
  private PreviewAlbumActivity target;

  private View view2131690001;

  private View view2131690002;

  @UiThread
  public PreviewAlbumActivity_ViewBinding(PreviewAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewAlbumActivity_ViewBinding(final PreviewAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_album_vp, "field 'mViewPager'", ViewPager.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.preview_album_index_tv, "field 'mIndexView'", TextView.class);
    target.mActionsView = Utils.findRequiredView(source, R.id.preview_album_actions_ll, "field 'mActionsView'");
    view = Utils.findRequiredView(source, R.id.preview_album_cover_tv, "method 'setCover'");
    view2131690001 = view;
    // The debouncing listener drops a quick repeat click, so a fast double tap does not call
    // setCover twice and set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCover();
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_album_delete_tv, "method 'delete'");
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the exception above.
    this.target = null;

    target.mViewPager = null;
    target.mIndexView = null;
    target.mActionsView = null;

    // Listeners are removed so a late click cannot reach an activity whose view fields are now
    // null.
    view2131690001.setOnClickListener(null);
    view2131690001 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
  }
}
