/*
 * Base class for popup windows that inflate a layout resource at wrap_content size and place it
 * next to an anchor view. A subclass passes the context and layout id to the constructor.
 * initPopupWindowWrap must run before any member that touches popupWindow: it creates the window,
 * measures the inflated view once to record its natural width and height, and routes every
 * dismissal to the optional DismissCallBack. The show methods read the anchor's screen position
 * and use the recorded size to compute absolute coordinates, closing a copy that is already on
 * screen first.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

public abstract class MyPopupWindow {
    /**
     * Stays null until initPopupWindowWrap runs, so isShowing, setFocusAble and onDismiss need
     * that call first.
     */
    public PopupWindow popupWindow;
    protected Context mContext;
    protected int layoutId;
    public View view;
    /**
     * May be null; the dismiss listener checks it before calling.
     */
    DismissCallBack dismissCallBack;
    /**
     * Holds 0 until initPopupWindowWrap measures the view, so positions computed before then
     * ignore the popup's size.
     */
    private int popupWidth;
    private int popupHeight;

    /**
     * initPopupWindowWrap sets focusable back to true on every call, so call this after it.
     */
    public void setFocusAble(boolean focusAble) {
        popupWindow.setFocusable(focusAble);
    }

    public void setSoftInputMode(int mode) {
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public MyPopupWindow(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public abstract void initViews();

    public abstract void bindLisener();

    /**
     * 以下为初始化PopupWindow，都采用wrap_content方式
     */
    public void initPopupWindowWrap() {
        if (popupWindow == null) {
            view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
            popupWindow = new PopupWindow(view,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (view != null) {
                // A spec of 0 is UNSPECIFIED, so the view reports its natural content size, which
                // a WRAP_CONTENT popup does not have until it is shown.
                view.measure(0, 0);
                popupWidth = view.getMeasuredWidth();
                popupHeight = view.getMeasuredHeight();
            }
        }
        popupWindow.setFocusable(true);// 取得焦点
        // 注意 要是点击外部空白处弹框消息
        // 那么必须给弹框设置一个背景色 不然是不起作用的
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Fires on every dismissal: an outside touch, onDismiss(), or a show method closing an
        // open copy before reopening it.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (dismissCallBack != null) {
                    dismissCallBack.dismiss();
                }
            }
        });
    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    public void onDismiss() {
        popupWindow.dismiss();
    }

    /**
     * 显示上侧弹窗
     */
    public void showUpWindow(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Centres the popup horizontally over the anchor and lifts it by its own height plus
            // dp_11. For example, an anchor at x=100 with width 80 and a popup 200 wide gives
            // 100-(100-40)=40, so both centres sit at 140.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - (popupWidth / 2 - parent.getWidth() / 2), location[1] - popupHeight - DensityUtils.getDimensionPixelSize(mContext, R.dimen.dp_11));
        }
    }

    /**
     * 显示下侧弹窗
     */
    public void showDownWindow(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Left edges align, and the popup's top sits at the anchor's bottom edge.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
        }
    }

    public int getHeight() {
        return popupHeight;
    }

    public int getWidth() {
        return popupWidth;
    }

    /**
     * 显示下中间弹窗
     */
    public void showDownCenterWindow(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Uses the same horizontal centring as showUpWindow, but places the popup below the
            // anchor.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - (popupWidth / 2 - parent.getWidth() / 2), location[1] + parent.getHeight());
        }
    }

    public void showDropDownCenterWindow(View parent, int dp_60) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The second argument is subtracted from the anchor's x as-is, in pixels, with no
            // conversion.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - dp_60, location[1] + parent.getHeight());
        }
    }

    public interface DismissCallBack {
        void dismiss();
    }
}
