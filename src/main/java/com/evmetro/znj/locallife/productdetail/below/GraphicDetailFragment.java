/*
 * Shows a product's rich-text detail in a WebView inside the product detail page. The HTML comes
 * from the host GoodsDetailActivity, either when the view is first created or later through
 * onRefresh. Each time, the content is run through WebUtil.dealImgStr with a list that the
 * fragment also hands to the JavaScript bridge object. The fragment must be hosted by
 * GoodsDetailActivity, because the host is cast to that type when the view is created.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class GraphicDetailFragment extends BaseFragment {

    @BindView(R.id.graphic_detail_webview)
    WebView mWebView;

    /**
     * The same list instance is given to WebviewUtil and to every dealImgStr call, so the bridge
     * and the HTML processing work on one shared list.
     */
    private ArrayList<String> imgStrList = new ArrayList<String>();

    public static GraphicDetailFragment newInstance() {
        return new GraphicDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graphic_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //清空WebView内存缓存
        mWebView.clearCache(false);
        // JavaScript is turned on before the bridge is added, so page scripts can call the
        // WebviewUtil object under the name "JS".
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebviewUtil webviewUtil = new WebviewUtil(getContext());
        webviewUtil.setImgStrList(imgStrList);
        mWebView.addJavascriptInterface(webviewUtil, "JS");

        // If the activity has no detail yet, nothing is loaded here, and the page stays empty
        // until ProductDetailBelowFragment.onRefreshData calls onRefresh.
        ProductDetailInfo detailInfo = ((GoodsDetailActivity)getContext()).getDetailInfo();
        if (detailInfo != null) {
            onRefresh(detailInfo.getDetailStr());
        }
    }

    /**
     * May be called from outside before the view is bound or after it is cleared, which is why
     * mWebView is checked for null. Empty processed content leaves the current page as it is.
     */
    public void onRefresh(String detailStr) {
        String content = WebUtil.dealImgStr(detailStr, imgStrList);
        if (!TextUtils.isEmpty(content) && mWebView != null) {
            // The asset base URL makes relative references in the HTML resolve against the app's
            // assets folder, and the history URL is left empty.
            mWebView.loadDataWithBaseURL("file:///android_asset/",
                    WebUtil.initHtmlByJs(content), "text/html", "UTF-8", "");
        }
    }
}
