/*
 * Binds the info page's logo, title, description and close icon, and routes clicks on the close
 * icon to onViewFinishClick. unbind clears the four fields and removes the click listener, and it
 * throws if called twice.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class PostInfoActivity_ViewBinding implements Unbinder {
  private PostInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener from the close icon.
   */
  private View view2131297177;

  @UiThread
  public PostInfoActivity_ViewBinding(PostInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostInfoActivity_ViewBinding(final PostInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
    target.mTvInfoDes = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'mTvInfoDes'", TextView.class);
    // Looked up untyped first because the same view is both cast into mIvClose and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewFinishClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131297177 = view;
    // Debouncing drops further clicks that arrive in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemFmImage = null;
    target.mTvInfoTitle = null;
    target.mTvInfoDes = null;
    target.mIvClose = null;

    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
