/*
 * Builds one inflated error layout and switches it between three looks: a centered empty or
 * network-error panel with image, tip and optional button, a top network-error bar pushed down by
 * a caller-given margin, and the caller's own content view. setData supplies the texts, images and
 * listeners through an ErrorData and registers the content view. Until setData is called, the
 * ErrorData.builder() defaults are used and no content view is hidden or shown. getView returns
 * the root, which the caller must add to its own container.
 */
package com.evmetro.znj.common.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.NetworkTipsActivity;

/**
 * 错误状态页面，包有：无网络，空白状态页面
 */
public class ErrorDefautOpt implements IErrorOpt {
    private ImageView mIvError;
    private TextView mTvTip;
    private TextView mBtnGo;
    /**
     * Centered panel holding the image, tip and button; the empty and network-error states show it
     * and the top-bar state hides it.
     */
    private View layout_error_center;
    private TextImageView status_network_error_layout;

    private ErrorData errorData;
    /**
     * Caller's content view, null until setData; every method that touches it checks for null
     * first.
     */
    private View mView, mNormalView;
    private Activity activity;

    public ErrorDefautOpt(Context context) {
        // The cast requires an Activity, and any other Context throws ClassCastException here. The
        // Activity is kept so the top bar can start NetworkTipsActivity.
        activity = (Activity) context;
        // Inflated with no parent, so nothing is on screen until the caller attaches the view
        // returned by getView.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_error, null);
        layout_error_center = mView.findViewById(R.id.layout_error_center);
        mIvError = (ImageView) mView.findViewById(R.id.iv_img);
        mBtnGo = (TextView) mView.findViewById(R.id.btn_go);
        mTvTip = (TextView) mView.findViewById(R.id.tv_tip);
        status_network_error_layout = (TextImageView) mView.findViewById(R.id.status_network_error_layout);
        errorData = ErrorData.builder();

    }


    @Override
    public void showEmptyView() {
        if (mNormalView != null) {
            mNormalView.setVisibility(View.GONE);
        }

        mIvError.setImageResource(errorData.emptyImgResId);
        mTvTip.setText(errorData.emptyTipMsg);
        // The button is hidden first, so it stays hidden when this state has no listener even if
        // an earlier state had shown it.
        mBtnGo.setVisibility(View.GONE);
        if (errorData.emptyGoLisenter != null) {
            mBtnGo.setVisibility(View.VISIBLE);
            mBtnGo.setOnClickListener(errorData.emptyGoLisenter);
            mBtnGo.setText(errorData.emptyBtnTxt);
        }

        status_network_error_layout.setVisibility(View.GONE);
        layout_error_center.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetErrorView() {
        if (mNormalView != null) {
            mNormalView.setVisibility(View.GONE);
        }

        mIvError.setImageResource(errorData.netErrImgResId);
        mTvTip.setText(errorData.netErrTipMsg);
        mBtnGo.setVisibility(View.GONE);
        if (errorData.netErrGoLisenter != null) {
            mBtnGo.setVisibility(View.VISIBLE);
            mBtnGo.setOnClickListener(errorData.netErrGoLisenter);
            mBtnGo.setText(errorData.netErrBtnTxt);
        }

        status_network_error_layout.setVisibility(View.GONE);
        layout_error_center.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNormalView() {
        if (mNormalView != null) {
            mNormalView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void showTopNetErrorView(int topMargin) {
        layout_error_center.setVisibility(View.GONE);
        status_network_error_layout.setVisibility(View.VISIBLE);

        // The cast requires the bar's parent in layout_error to be a FrameLayout; a topMargin of
        // 48 places the bar 48 pixels below the parent's top.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) status_network_error_layout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        status_network_error_layout.setLayoutParams(layoutParams);

        status_network_error_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, NetworkTipsActivity.class));
            }
        });
    }

    @Override
    public void setData(ErrorData data, View normalView) {
        // A null data keeps the current ErrorData instead of resetting to defaults, while
        // normalView is replaced even when it is null.
        if (data != null) {
            errorData = data;
        }

        mNormalView = normalView;
    }
}
