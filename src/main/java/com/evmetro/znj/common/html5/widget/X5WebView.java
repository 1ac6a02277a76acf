/*
 * Extends the imported WebView so it can report its scroll position. Each onScrollChanged runs the
 * base handling first, then passes the new x and y to the single registered callback, if there is
 * one.
 */
package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 可监听滚动位置的 WebView
 */
public class X5WebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one callback is held: a later call replaces it, and null stops the reports.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }
}
