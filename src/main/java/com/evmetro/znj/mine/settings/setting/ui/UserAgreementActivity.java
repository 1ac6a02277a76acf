/*
 * Shows a web page in a WebView under a toolbar, taking the title and URL from the key_title and
 * key_url intent extras.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 用户协议：标题 key_title，页面 key_url
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("key_title");
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        // A missing or empty title falls back to the default agreement title string.
        if (TextUtils.isEmpty(title)) {
            toolbar.setTitle(R.string.title_activity_user_agreement);
        } else {
            toolbar.setTitle(title);
        }
        WebView webView = (WebView) findViewById(R.id.user_agreement_webview);
        // The page comes straight from the key_url extra; nothing here checks or rewrites it.
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }
}
