/*
 * Binds NewsDetailActivity's toolbar, recycler view and X5WebView from its view tree, and clears
 * all three on unbind. The one-argument constructor searches from the window's decor view. Each
 * required lookup must find a view of the declared type, and its failure message names the field.
 */
package com.evmetro.znj.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_detail_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The web view is required like the others, so the layout must contain
    // R.id.news_chinaso_webview as an X5WebView.
    target.mChinasoWebView = Utils.findRequiredViewAsType(source, R.id.news_chinaso_webview, "field 'mChinasoWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mChinasoWebView = null;
  }
}
