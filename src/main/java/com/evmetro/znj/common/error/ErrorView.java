/*
 * Wraps an ErrorDefautOpt created in the constructor and forwards every IErrorOpt call to it,
 * adding visibility handling of its own. It hides itself when normal content is shown and makes
 * itself visible before any empty, network-error or top-error state is drawn. setData passes the
 * display data and content view straight to the delegate.
 */
package com.evmetro.znj.common.error;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 错误状态控件：包装 ErrorDefautOpt，显示正常内容时隐藏自己
 */
public class ErrorView extends FrameLayout implements IErrorOpt {

    private IErrorOpt mErrorOpt;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mErrorOpt = new ErrorDefautOpt(context);
        // The delegate's view fills this frame, so this frame's visibility decides whether any
        // error content shows.
        addView(mErrorOpt.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showNormalView() {
        mErrorOpt.showNormalView();
        // GONE rather than INVISIBLE, so the error view takes no layout space while the content
        // shows.
        setVisibility(View.GONE);
    }

    @Override
    public void showNetErrorView() {
        setVisibility(View.VISIBLE);
        mErrorOpt.showNetErrorView();
    }

    @Override
    public void showEmptyView() {
        setVisibility(View.VISIBLE);
        mErrorOpt.showEmptyView();
    }

    @Override
    public void showTopNetErrorView(int topMargin) {
        setVisibility(View.VISIBLE);
        mErrorOpt.showTopNetErrorView(topMargin);
    }

    @Override
    public void setData(@Nullable ErrorData data, @Nullable View normalView) {
        mErrorOpt.setData(data, normalView);
    }

    public void setData(@Nullable ErrorData data) {
        // Passes no content view, so the delegate receives null for it.
        setData(data, null);
    }

    @Override
    public View getView() {
        return mErrorOpt.getView();
    }
}
