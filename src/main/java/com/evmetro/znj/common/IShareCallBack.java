/*
 * Callback with one method for each share outcome: success, failure or cancel.
 */
package com.evmetro.znj.common;

/**
 * 分享结果回调
 */
public interface IShareCallBack {

    void shareSuccess();

    void shareFailure();

    void shareCancel();
}
