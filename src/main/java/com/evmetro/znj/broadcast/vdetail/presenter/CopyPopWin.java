/*
 * Popup with a single Copy label. showCopy stores the text and drops the popup below the anchor.
 * Tapping the label puts that text on the clipboard as plain text and closes the popup.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


/**
 * 长按消息弹出的“复制”
 */
public class CopyPopWin extends PopupWindow {

    private Context mContext;
    private TextView mCopyView;
    private String mText;

    public CopyPopWin(Context context) {
        super(context);
        mContext = context;
        mCopyView = new TextView(context);
        mCopyView.setText(android.R.string.copy);
        mCopyView.setGravity(Gravity.CENTER);
        // These padding values are raw pixels.
        mCopyView.setPadding(30, 15, 30, 15);
        setContentView(mCopyView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        mCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText(null, mText));
                dismiss();
            }
        });
    }

    public void showCopy(View anchor, String text) {
        // Set before showing, so each copy uses the text from the latest showCopy call.
        mText = text;
        showAsDropDown(anchor);
    }
}
