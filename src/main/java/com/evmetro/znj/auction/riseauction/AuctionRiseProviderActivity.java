/*
 * Shows the organisation that provides an auction item, using a Shop parcelled in the intent under
 * "goodsdetail". initView fills the icon, name and address, and renders the shop's HTML content in
 * a WebView with a JavaScript bridge. The call row asks for CALL_PHONE before showing a phone
 * dialog, and the address row opens a map screen. Every handler reads item, so it must be set
 * before initView runs.
 */
package com.evmetro.znj.auction.riseauction;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.Shop;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

/**
 * 拍品提供商 详情页
 */

public class AuctionRiseProviderActivity extends BaseActivity {
	/**
	 * These fields are assigned by the activity's generated binding class and cleared on unbind.
	 */
	@BindView(R.id.toolbar)
	ToolbarActionbar mTool;
	@BindView(R.id.scodepay_order_shop_icon)
	SimpleDraweeView aution_shop_icon;
	@BindView(R.id.scodepay_order_shop_name)
	TextView autionr_shop_name;
	@BindView(R.id.scodepay_order_shop_addr_tv)
	TextView autionr_shop_addr_tv;
	@BindView(R.id.wv_auctionrise_detail)
	WebView webview;

	private Shop item;
	/**
	 * The same list instance goes to WebUtil.dealImgStr and then to the WebviewUtil bridge, so
	 * both work on one list.
	 */
	private ArrayList<String> imgStrList = new ArrayList<>();


	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_auction_rise_provider);
	}

	@Override
	public void setPresenter(Object presenter) {

	}

	@Override
	protected void parserIntent() {
		super.parserIntent();
		// item is null if the extra is missing, and initView, call and toMap would then throw.
		item = getIntent().getParcelableExtra("goodsdetail");
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@OnClick(R.id.scancodepay_order_call_ll)
	void call() {
		// No permission request or dialog when the shop has no phone number.
		if (!StringUtils.isEmpty(item.getPhone())) {
			PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
				@Override
				public void onGranted() {
					DialogUtil.showPhoneDialog(AuctionRiseProviderActivity.this, item.getPhone());
				}
			}, Manifest.permission.CALL_PHONE);
		}
	}

	@OnClick(R.id.scancodepay_order_addr_ll)
	void toMap() {
		// Copies the shop fields into a ShopMapBean; westWay goes to latitude and eastWay to
		// longitude.
		ShopMapBean bean = new ShopMapBean();
		bean.setShopName(item.getName());
		bean.setShopAddr(item.getAddress());
		bean.setLatitude(item.getWestWay());
		bean.setLongitude(item.getEastWay());
		bean.setShopTell(item.getPhone());
		Bundle bundle = new Bundle();
		bundle.putParcelable("intent_key_store_map", bean);
		NavigationUtil.toShopMap(this, bundle);
	}

	private void initView() {
		mTool.setTitle("拍品提供机构");
		aution_shop_icon.setImageURI(item.getImgUrl());
		autionr_shop_name.setText(item.getName());
		autionr_shop_addr_tv.setText(item.getAddress());
		// With false, only the in-memory cache is cleared and disk cache files are kept.
		webview.clearCache(false);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		if (!StringUtils.isEmpty(item.getContent())) {
			String dealImgStr = WebUtil.dealImgStr(item.getContent(), imgStrList);
			String html = WebUtil.initHtmlByJs(dealImgStr);
			// The asset base URL lets relative references in the generated HTML resolve against
			// the app's bundled assets.
			webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
			// Measures the WebView with unspecified width and height, so it sizes to its content.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			// 重新测量
			webview.measure(w, h);
		}
		// The bridge is registered under "JS" even when there is no content, and no page is loaded
		// then.
		WebviewUtil util = new WebviewUtil(this);
		util.setImgStrList(imgStrList);
		webview.addJavascriptInterface(util, "JS");
	}
}
