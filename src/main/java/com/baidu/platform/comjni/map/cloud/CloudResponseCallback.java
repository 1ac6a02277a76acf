/*
 * Bridges AsyncHttpClient results to its CloudCenterImpl owner. A failure becomes notifyStatus(-3)
 * for a network error or notifyStatus(1) otherwise. A successful body is stored in lastResponse
 * and parsed by handleResponse on the main thread: directly if already there, else posted through
 * mainHandler.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/**
 * 接收响应 主体结构为字符串,解析之后以JSONObject的形式接收
 */
class CloudResponseCallback extends HttpClient.ProtoResultCallback {
    final CloudCenterImpl owner;

    CloudResponseCallback(CloudCenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        if (error == HttpClient.HttpStateError.NETWORK_ERROR)
            owner.notifyStatus(-3);
        else
            owner.notifyStatus(1);
    }

    @Override
    public void onSuccess(final String response) {
        owner.lastResponse = response;
        if (owner.isMainThread()) {
            owner.handleResponse(response);
            return;
        }
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.handleResponse(response);
            }
        });
    }
}
