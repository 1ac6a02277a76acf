/*
 * Shows the current user's invite link and copies it to the clipboard when the button is pressed.
 * The link is built once in onCreate from the logged-in uid. copyLink reads it back from the text
 * view, so the copied text is whatever that view holds at that moment.
 */
package com.evmetro.znj.mine.invite.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 复制邀请链接
 */
public class CopyLinkActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.copy_link_tv)
    TextView mLinkTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_copy_link);
        mLinkTv.setText(ShareUtil.getShareUrl(ShareEnum.INVITE, String.valueOf(LoginManager.getUid())));
    }

    @OnClick(R.id.copy_link_btn)
    void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and only the plain text of the link view is placed on the
        // clipboard, replacing any earlier clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, mLinkTv.getText()));
        ToastUtil.showShortToast(R.string.wallet_invite_copied);
    }
}
