/*
 * Shows a tag application page. The tag id and link url come from the launching intent, and the
 * url loads into a web view under a fixed toolbar title. Pressing the application button opens a
 * centered tips dialog, which is closed by its own button.
 */
package com.evmetro.znj.mine.tag.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class TagApplicationActivity extends BaseActivity {
    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.webView) WebView mWebView;

    private DialogPlus mTipsDialog;

    /**
     * Defaults to 0 when the intent carries no id.
     */
    private int mTagId;
    /**
     * Null when the intent carries no link. initView loads whatever value this holds.
     */
    private String mLinkUrl;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        mTagId = getIntent().getIntExtra("key_tag_id", 0);
        mLinkUrl = getIntent().getStringExtra("key_tag_link_url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_apply_tag);
        mWebView.loadUrl(mLinkUrl);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tag_application);
    }

    @OnClick(R.id.tag_application_button)
    void doTagApplication() {
        // The dialog is built on the first click and reused after that, so its background and
        // close listener are attached once.
        if (mTipsDialog == null) {
            // It is not cancelable, so it stays open until closed by code. The transparent content
            // background lets the rounded white drawable set below show its corners.
            mTipsDialog = DialogPlus.newDialog(this)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(R.layout.layout_pop_tag_application))
                    .setContentBackgroundResource(R.color.transparent)
                    .create();

            final View holderView = mTipsDialog.getHolderView();
            ViewUtils.setBackgroundDrawable(holderView, DrawableUtils.makeRoundDrawable(
                    Color.WHITE, DensityUtils.dpToPixel(this, 6)));
            View button = holderView.findViewById(R.id.pop_tag_application_btn);
            // If the layout lacks this button, no close listener is attached.
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.dismiss();
                    }
                });
            }
        }

        mTipsDialog.show();
    }
}
