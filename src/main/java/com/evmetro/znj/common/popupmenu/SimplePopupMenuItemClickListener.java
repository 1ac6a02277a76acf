/*
 * Handles clicks on popup menu items by the clicked view's tag. It first dismisses the popup if
 * one was given, then opens messages behind a login check, the main page, or the share action.
 */
package com.evmetro.znj.common.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.evmetro.znj.util.NavigationUtil;

/**
 * 弹出菜单项点击：0 消息，1 首页，2 分享
 */
public class SimplePopupMenuItemClickListener implements View.OnClickListener {

    private final Context mContext;
    private final PopupWindow mPopupWindow;

    public SimplePopupMenuItemClickListener(Context context, PopupWindow popupWindow) {
        mContext = context;
        mPopupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // Each item view's tag must be an Integer, and values other than 0, 1 and 2 do nothing.
        switch ((Integer) v.getTag()) {
            case 0:
                // This branch needs the context passed to the constructor to be an Activity.
                NavigationUtil.toMessageMainWithLogin((Activity) mContext);
                break;
            case 1:
                NavigationUtil.toMain(mContext);
                break;
            case 2:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Empty here, so tag 2 only dismisses the popup unless a subclass overrides this method.
     */
    protected void showShareDialog() {
    }
}
