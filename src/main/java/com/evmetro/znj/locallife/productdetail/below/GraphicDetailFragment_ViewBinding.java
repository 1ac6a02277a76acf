/*
 * Connects GraphicDetailFragment's WebView field to the view with id graphic_detail_webview in the
 * given layout, and clears that field again on unbind.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GraphicDetailFragment_ViewBinding implements Unbinder {
  private GraphicDetailFragment target;

  @UiThread
  public GraphicDetailFragment_ViewBinding(GraphicDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, so the fragment never sees an unset WebView
    // after binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.graphic_detail_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicDetailFragment target = this.target;
    // Unbinding twice throws. The target reference is dropped before the field is cleared, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
