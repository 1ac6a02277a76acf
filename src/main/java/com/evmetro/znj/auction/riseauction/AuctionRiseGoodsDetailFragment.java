/*
 * Shows an auction item's description as HTML in a WebView. newInstance stores the text in the
 * fragment arguments, onViewCreated reads it back, and initView configures the view, loads the
 * page and exposes a WebviewUtil to the page's scripts.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class AuctionRiseGoodsDetailFragment extends BaseFragment {

  @BindView(R.id.wv_auctionrise_detail_des)
  WebView webview;

  private String descData;
  /**
   * Filled by WebUtil.dealImgStr while the description is processed, then handed to the
   * WebviewUtil exposed to the page.
   */
  private ArrayList<String> imgStrList = new ArrayList<>();

  public static AuctionRiseGoodsDetailFragment newInstance(String descData) {
    AuctionRiseGoodsDetailFragment fragment = new AuctionRiseGoodsDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("descData", descData);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    descData = getArguments().getString("descData");
    initView();
  }

  @Override protected int getLayoutId() {
    return R.layout.layout_auction_rise_desc;
  }

  @Override public void setPresenter(Object presenter) {

  }

  private void initView() {
    // false clears only the in-memory cache and keeps the cache files on disk.
    webview.clearCache(false);
    webview.getSettings().setJavaScriptEnabled(true);
    WebviewUtil util = new WebviewUtil(getContext());
    // TEXT_AUTOSIZING is used from API 19 onward; older devices fall back to NORMAL.
    if (Build.VERSION.SDK_INT >= 19) {
      webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    } else {
      webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    // An empty or missing description loads no page, but the script bridge is still added, with an
    // empty list.
    if (!StringUtils.isEmpty(descData)) {
      descData = WebUtil.dealImgStr(descData, imgStrList);
      webview.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(descData),
          "text/html", "UTF-8", "");
    }
    util.setImgStrList(imgStrList);
    // Scripts on the page reach the util under the name "JS".
    webview.addJavascriptInterface(util, "JS");
  }

  @Override public void onDetach() {
    super.onDetach();
    if (webview != null) {
      webview = null;
    }
  }
}
