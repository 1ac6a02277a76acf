/*
 * Sets RefundProtocolActivity's toolbar and WebView fields from views found under a root view, and
 * clears both fields again on unbind.
 */
package com.evmetro.znj.mine.refund.protocol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RefundProtocolActivity_ViewBinding implements Unbinder {
    private RefundProtocolActivity target;

    @UiThread public RefundProtocolActivity_ViewBinding(RefundProtocolActivity target) {
        // Uses the activity window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public RefundProtocolActivity_ViewBinding(RefundProtocolActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.refund_protocol_webview, "field 'mWebView'", WebView.class);
    }

    @Override @CallSuper public void unbind() {
        RefundProtocolActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebView = null;
    }
}
