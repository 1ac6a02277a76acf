/*
 * Contract for an error-state helper that switches between content, empty, full and top
 * network-error states, takes its data, and exposes its root view.
 */
package com.evmetro.znj.common.error;

import android.support.annotation.Nullable;
import android.view.View;

public interface IErrorOpt {
    void showNormalView();

    void showNetErrorView();

    void showEmptyView();

    /**
     * 顶部展示无网络
     * @param topMargin
     */
    void showTopNetErrorView(int topMargin);

    /**
     * error页面交互数据
     * 传null则使用默认的
     */
    void setData(@Nullable ErrorData data, @Nullable View normalView);

    View getView();

}
