/*
 * Binds the tag application activity's toolbar and web view, and sends clicks on the application
 * button to doTagApplication. It keeps the button so unbind can remove its listener. The
 * one-argument constructor uses the activity window's decor view as the lookup root.
 */
package com.evmetro.znj.mine.tag.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class TagApplicationActivity_ViewBinding implements Unbinder {
  private TagApplicationActivity target;

  private View tagApplicationButtonView;

  @UiThread
  public TagApplicationActivity_ViewBinding(TagApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagApplicationActivity_ViewBinding(final TagApplicationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tag_application_button, "method 'doTagApplication'");
    // Kept so unbind can later detach the click listener, which holds a reference to the activity.
    tagApplicationButtonView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so rapid taps
    // do not each call doTagApplication.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doTagApplication();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;

    // Removes the listener, and its reference to the activity, before the view field is cleared.
    tagApplicationButtonView.setOnClickListener(null);
    tagApplicationButtonView = null;
  }
}
