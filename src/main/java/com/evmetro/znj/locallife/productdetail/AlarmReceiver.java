/*
 * Relays an alarm broadcast to CustPushService, copying the goods id extra across. A missing extra
 * arrives as 0, and a null intent starts nothing.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.common.jpush.CustPushService;
import com.orhanobut.logger.Logger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("AlarmReceiver>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        if (intent != null) {
            int goodsId = intent.getIntExtra("intent_key_goods_id", 0);
            // An explicit intent, so only CustPushService receives the id.
            Intent intent1 = new Intent(context, CustPushService.class);
            intent1.putExtra("intent_key_goods_id", goodsId);
            Logger.d(">>>>>>>>>>>>>>>>>>>>>>>>>goodsId =" + goodsId + ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            context.startService(intent1);
        }
    }
}
