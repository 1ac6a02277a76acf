/*
 * Looks up DiscussLayout's child views by id, casts them into its annotated fields, and wires both
 * publish views to onPublishClick through debouncing listeners. unbind undoes all of this.
 * ButterKnife.bind(this) in DiscussLayout creates this binding and passes the layout as both
 * target and source, so the ids are searched among the layout's own descendants.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.linearlistview.LinearListView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class DiscussLayout_ViewBinding implements Unbinder {
  private DiscussLayout target;

  /**
   * Kept so that unbind can remove the click listener from the publish button; view2131296971 does
   * the same for the second publish view.
   */
  private View view2131296970;

  private View view2131296971;

  @UiThread
  public DiscussLayout_ViewBinding(DiscussLayout target) {
    this(target, target);
  }

  @UiThread
  public DiscussLayout_ViewBinding(final DiscussLayout target, View source) {
    this.target = target;

    View view;
    target.mMore = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_more, "field 'mMore'", TextImageView.class);
    target.mLinearListView = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_list, "field 'mLinearListView'", LinearListView.class);
    // One lookup serves both the field and the click handler. findRequiredView fails when the id
    // is absent, and this description names both uses in the error.
    view = Utils.findRequiredView(source, R.id.goods_detail_discuss_publish, "field 'mPublishButton' and method 'onPublishClick'");
    target.mPublishButton = Utils.castView(view, R.id.goods_detail_discuss_publish, "field 'mPublishButton'", AwesomeTextView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mPublishContainer = Utils.findRequiredViewAsType(source, R.id.goods_detail_discuss_publish_container, "field 'mPublishContainer'", LinearLayout.class);
    // The second publish view has no field on the layout and is held only here, so it can be
    // unbound.
    view = Utils.findRequiredView(source, R.id.goods_detail_discuss_publish2, "method 'onPublishClick'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussLayout target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
    target.mLinearListView = null;
    target.mPublishButton = null;
    target.mEmptyView = null;
    target.mPublishContainer = null;

    // Clearing the listeners drops the anonymous listeners' references to the layout.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
