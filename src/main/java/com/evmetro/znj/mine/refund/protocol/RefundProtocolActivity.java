/*
 * Shows the refund protocol page: onCreate sets the title, starts the presenter's query, and
 * readies the WebView with JavaScript and a WebviewUtil object registered under the name "JS".
 * When the presenter later calls showContent, the content goes through WebUtil and the resulting
 * HTML is loaded into the WebView. The same imgStrList is given to the WebviewUtil object in
 * onCreate and to WebUtil.dealImgStr in showContent.
 */
package com.evmetro.znj.mine.refund.protocol;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

/**
 * 退货协议
 */

public class RefundProtocolActivity extends BaseActivity<RefundProtocolContract.Presenter> implements RefundProtocolContract.View {

    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.refund_protocol_webview) WebView mWebView;

    private RefundProtocolPresenter mPresenter;
    ArrayList<String> imgStrList = new ArrayList<>();

    @Override protected void setContentView() {
        setContentView(R.layout.activity_refund_protocol);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.refund_protocol);
        mPresenter = new RefundProtocolPresenter(this);
        mPresenter.queryRefundProtocol();

        mWebView.clearCache(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebviewUtil webviewUtil = new WebviewUtil(this);
        webviewUtil.setImgStrList(imgStrList);
        mWebView.addJavascriptInterface(webviewUtil, "JS");
    }

    @Override public void showContent(String content) { // 显示退货协议
        String imgStr = WebUtil.dealImgStr(content, imgStrList);
        // Nothing is loaded when dealImgStr returns null or empty text, so the WebView keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(imgStr)) {
            // The asset folder is the base URL, so relative references in the page resolve to
            // files bundled with the app.
            mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.getRefundProtocolHtml(imgStr), "text/html", "UTF-8",
                    "");
        }
    }

    @Override protected void onStop() {
        super.onStop();
        mPresenter.unSubscribe();
    }
}
