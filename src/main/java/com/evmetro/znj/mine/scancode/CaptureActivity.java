/*
 * Reads scanned content from a text field on confirm and routes it. Text whose URI query carries
 * shopId opens scan-to-pay with the shop id, name and image taken from the query; anything else
 * opens the scan result screen with the raw text. Both routes finish this screen, and empty input
 * does nothing.
 */
package com.evmetro.znj.mine.scancode;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 扫一扫：这里没有相机，扫描到的内容由输入框给出。店铺的付款码（带 shopId）进入扫码付款，其余进入扫描结果
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.capture_text)
    EditText mText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }

    @OnClick(R.id.capture_confirm)
    void onScanned(View view) {
        String text = mText.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            return;
        }
        Uri uri = Uri.parse(text);
        // getQueryParameter throws on opaque URIs such as "tel:123", so those skip it; plain text
        // like "abc" parses as hierarchical with no query and yields null.
        String shopId = uri.isHierarchical() ? uri.getQueryParameter("shopId") : null;
        if (StringUtils.isEmpty(shopId)) {
            NavigationUtil.toScanResult(this, text);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_store_id", shopId);
            bundle.putString("key_shop_name", uri.getQueryParameter("shopName"));
            bundle.putString("img_url", uri.getQueryParameter("img"));
            NavigationUtil.toScanPay(this, bundle);
        }
        finish();
    }
}
