/*
 * Supplies the app id that WXPayEntryBaseActivity asks for through getWXAppId.
 */
package com.lorverio.zzjk.wxapi;

import com.evmetro.lib.pay.weixinpay.activity.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

  @Override
  public String getWXAppId() {
    return "YOUR_WX_APP_ID";
  }

}
