/*
 * Binds the rules activity's toolbar and WebView fields from a root view, in the Butter Knife
 * pattern. unbind nulls both fields and throws if called a second time.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionRiseRuleActivity_ViewBinding implements Unbinder {
	private AuctionRiseRuleActivity target;

	@UiThread
	public AuctionRiseRuleActivity_ViewBinding(AuctionRiseRuleActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuctionRiseRuleActivity_ViewBinding(AuctionRiseRuleActivity target, View source) {
		this.target = target;

		// Throws if a view id is missing or the view has another type.
		target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
		target.webview = Utils.findRequiredViewAsType(source, R.id.wv_auctionrise_detail_rule, "field 'webview'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AuctionRiseRuleActivity target = this.target;
		// Guards against a second unbind; target is cleared before the fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.actionbar = null;
		target.webview = null;

	}
}
