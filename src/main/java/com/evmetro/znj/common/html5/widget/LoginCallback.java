/*
 * Reports the outcome of a login prompt: login finished, or cancelled.
 */
package com.evmetro.znj.common.html5.widget;

/**
 * H5 页面需要登录时的回调
 */
public interface LoginCallback {

    void onLogin();

    void onCancel();
}
