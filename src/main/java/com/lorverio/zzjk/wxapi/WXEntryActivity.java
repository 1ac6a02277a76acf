/*
 * Entry activity that the messaging SDK launches with a result intent. onCreate passes the intent
 * to IWXAPI.handleIntent, which calls back onReq or onResp. onResp forwards the error code to
 * ShareUtil and closes the activity.
 */
package com.lorverio.zzjk.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.evmetro.znj.util.ShareUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 描述：weixin相关的(回调handle)
 */
@SuppressLint("HandlerLeak")
public class WXEntryActivity extends Activity implements
    IWXAPIEventHandler {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI mWXapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWXapi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
      // response.errCode =0 分享成功 response.errCode =-2 取消分享
      // 分享结果
      ShareUtil.getInstance().onResp(baseResp.errCode);
      // Closes at once, since the activity only relays the result and never sets a content view.
      finish();
    }
}
