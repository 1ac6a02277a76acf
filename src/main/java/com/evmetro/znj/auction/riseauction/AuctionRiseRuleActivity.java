/*
 * Shows the auction rules, given as an HTML string in the intent extra "descData". It renders them
 * in a WebView through the same WebUtil pipeline as the provider page and registers a WebviewUtil
 * bridge under "JS". Nothing is loaded when the extra is empty or missing.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

/**
 * 拍卖 规则 页面
 */

public class AuctionRiseRuleActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	ToolbarActionbar actionbar;
	@BindView(R.id.wv_auctionrise_detail_rule)
	WebView webview;

	/**
	 * Filled by WebUtil.dealImgStr and handed to the bridge, so both use the same list.
	 */
	private ArrayList<String> imgStrList = new ArrayList<>();
	private String descData;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_auction_rise_rule);
	}

	@Override
	public void setPresenter(Object presenter) {

	}

	@Override
	protected void parserIntent() {
		super.parserIntent();
		// descData may be null here; initView checks it before loading.
		descData = getIntent().getStringExtra("descData");
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		actionbar.setTitle("拍卖规则");
		webview.clearCache(false);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		// With no rules text, the WebView stays blank, but the bridge below is still registered.
		if (!StringUtils.isEmpty(descData)) {
			String dealImgStr = WebUtil.dealImgStr(descData, imgStrList);
			String html = WebUtil.initHtmlByJs(dealImgStr);
			webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			// 重新测量
			webview.measure(w, h);
		}
		// The bridge is added after the load call, under the name "JS".
		WebviewUtil util = new WebviewUtil(this);
		util.setImgStrList(imgStrList);
		webview.addJavascriptInterface(util, "JS");
	}
}
