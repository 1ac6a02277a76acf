/*
 * Holds what an error-state page shows in its empty and no-network states: an image resource, a
 * tip message, a button text and a click listener for each, with defaults for the images, messages
 * and retry text.
 */
package com.evmetro.znj.common.error;

import android.view.View;

import com.evmetro.znj.R;

/**
 * 错误状态页面的显示数据：空白页面与无网络页面的图片、提示、按钮
 */
public class ErrorData {
    public int emptyImgResId = R.drawable.ic_error_empty;
    public String emptyTipMsg = "暂无数据";
    public String emptyBtnTxt;
    public View.OnClickListener emptyGoLisenter;

    public int netErrImgResId = R.drawable.ic_error_network;
    public String netErrTipMsg = "网络不给力，请检查网络设置";
    public String netErrBtnTxt = "重新加载";
    public View.OnClickListener netErrGoLisenter;

    public static ErrorData builder() {
        return new ErrorData();
    }

    /**
     * 无网络页面的重试按钮，btnTxt 为空时用默认文字
     */
    public ErrorData setErrorRetryListener(String btnTxt, View.OnClickListener listener) {
        // A null btnTxt keeps the current text, so the default retry text stays, while the
        // listener is always replaced, even by null.
        if (btnTxt != null) {
            netErrBtnTxt = btnTxt;
        }
        netErrGoLisenter = listener;
        return this;
    }
}
