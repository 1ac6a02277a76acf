/*
 * Base activity for WeChat SDK callbacks. It creates the API with the app id given by the subclass
 * and passes each incoming intent to handleIntent, with itself as the handler. Requests are
 * ignored, and any response closes the activity.
 */
package com.evmetro.lib.pay.weixinpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页的基类：子类给出 AppId，收到结果后关闭
 */
public abstract class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXApi;

    public abstract String getWXAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, getWXAppId());
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent, so later getIntent calls see it instead of the intent that
        // launched the activity.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Finishes on every response, whatever its result.
        finish();
    }
}
