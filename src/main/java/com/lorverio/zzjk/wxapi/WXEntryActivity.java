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

@SuppressLint("HandlerLeak")
public class WXEntryActivity extends Activity implements
    IWXAPIEventHandler {
    private IWXAPI mWXapi;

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
      ShareUtil.getInstance().onResp(baseResp.errCode);
      finish();
    }
}
