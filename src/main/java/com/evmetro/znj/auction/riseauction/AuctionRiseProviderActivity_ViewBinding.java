/*
 * Binds the provider activity's views and click handlers, in the Butter Knife pattern. The
 * constructor looks up each required view in the source view, assigns it to the activity's fields,
 * and wires the call and address rows to call() and toMap() through debouncing listeners. It keeps
 * those two row views so unbind can detach their listeners. unbind then nulls the activity's
 * fields and can run only once.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionRiseProviderActivity_ViewBinding implements Unbinder {
	private AuctionRiseProviderActivity target;

	/**
	 * Kept only so unbind can remove the click listeners; named after the rows' resource ids.
	 */
	private View view2131298139;
	private View view2131298138;

	@UiThread
	public AuctionRiseProviderActivity_ViewBinding(AuctionRiseProviderActivity target) {
		// Uses the window's decor view as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuctionRiseProviderActivity_ViewBinding(final AuctionRiseProviderActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if a view is absent or of another type; the quoted string
		// names the field in that error.
		target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
		target.aution_shop_icon = Utils.findRequiredViewAsType(source, R.id.scodepay_order_shop_icon, "field 'aution_shop_icon'", SimpleDraweeView.class);
		target.autionr_shop_name = Utils.findRequiredViewAsType(source, R.id.scodepay_order_shop_name, "field 'autionr_shop_name'", TextView.class);
		target.autionr_shop_addr_tv = Utils.findRequiredViewAsType(source, R.id.scodepay_order_shop_addr_tv, "field 'autionr_shop_addr_tv'", TextView.class);
		target.webview = Utils.findRequiredViewAsType(source, R.id.wv_auctionrise_detail, "field 'webview'", WebView.class);
		view = Utils.findRequiredView(source, R.id.scancodepay_order_call_ll, "method 'call'");
		view2131298139 = view;
		// The debouncing listener ignores rapid repeated taps, so call() runs once per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.call();
			}
		});
		view = Utils.findRequiredView(source, R.id.scancodepay_order_addr_ll, "method 'toMap'");
		view2131298138 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toMap();
				
			}
		});

	}

	@Override
	@CallSuper
	public void unbind() {
		AuctionRiseProviderActivity target = this.target;
		// A second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTool = null;
		target.aution_shop_icon = null;
		target.autionr_shop_name = null;
		target.autionr_shop_addr_tv = null;
		target.webview = null;

		// Detaching the listeners stops them from keeping a reference to the released activity.
		view2131298139.setOnClickListener(null);
		view2131298139 = null;
		view2131298138.setOnClickListener(null);
		view2131298138 = null;

	}
}
