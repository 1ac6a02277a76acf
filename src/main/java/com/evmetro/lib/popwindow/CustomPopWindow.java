/*
 * Wraps a PopupWindow that is configured through PopupWindowBuilder. The builder sets fields
 * directly on a hidden instance, and create builds the window from them. build inflates the layout
 * only when no view was given, sizes the window to its content and sets a transparent background.
 * The show methods measure the content with unspecified specs first, because the popup's size is
 * needed for placement before it has been laid out. They need mPopupWindow, so they can only be
 * called after create.
 */
package com.evmetro.lib.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装，由 PopupWindowBuilder 创建
 */
public class CustomPopWindow {

    private final Context mContext;
    /**
     * Either a given view or a layout id to inflate in build; setting one in the builder clears
     * the other.
     */
    private View mContentView;
    private int mLayoutId;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 显示在 anchor 上方，水平居中
     */
    public CustomPopWindow showUpWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centers horizontally: an anchor at x=100 that is 200 wide, with a popup 120 wide, gives
        // x=100+(200-120)/2=140.
        int x = location[0] + (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
        // The popup's top is placed one popup height above the anchor's top, so the popup's bottom
        // edge touches the anchor.
        int y = location[1] - mContentView.getMeasuredHeight();
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return this;
    }

    /**
     * 显示在 anchor 正下方，右边与 anchor 对齐
     */
    public CustomPopWindow showAsDropDownZheng(View anchor) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 宽度取内容所需，否则 match_parent 的分割线会把弹窗撑满屏幕
        mPopupWindow.setWidth(mContentView.getMeasuredWidth());
        // The negative x offset shifts the popup left so the right edges line up: an anchor 48
        // wide and a popup 150 wide give an offset of -102.
        mPopupWindow.showAsDropDown(anchor, anchor.getWidth() - mContentView.getMeasuredWidth(), 0);
        return this;
    }

    /**
     * 店铺首页的菜单：显示在 anchor 正下方，右边与 anchor 对齐
     */
    public CustomPopWindow showAsDropDownByShop(View anchor) {
        return showAsDropDownZheng(anchor);
    }

    public void dissmiss() {
        // Does nothing when the window was never built.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private CustomPopWindow build() {
        if (mContentView == null) {
            // Inflated without a parent, so the layout params on the layout's root are not
            // applied.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(mOnDismissListener);
        }
        return this;
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            mPopWindow.mContentView = contentView;
            // Clears the layout id, so build uses this view as it is.
            mPopWindow.mLayoutId = 0;
            return this;
        }

        public PopupWindowBuilder setView(int layoutId) {
            // Clears any earlier view, so build inflates this layout instead.
            mPopWindow.mContentView = null;
            mPopWindow.mLayoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mPopWindow.mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new PopupWindow on the same instance and replaces the reference to
         * the previous window.
         */
        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
