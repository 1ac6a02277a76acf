/*
 * Runs on the IntentService worker thread for each start intent. It reads a goods id extra and,
 * when that id is non-zero, shows the snap-up reminder notification for it with a message taken
 * from string resources.
 */
package com.evmetro.znj.common.jpush;

import android.app.IntentService;
import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 抢购提醒：闹钟到点后显示商品抢购开始的通知
 */
public class CustPushService extends IntentService {

    public CustPushService() {
        super("CustPushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int goodsId = intent.getIntExtra("intent_key_goods_id", 0);
        // 0 is both the default for a missing extra and an id that is rejected, so such intents
        // show nothing.
        if (goodsId == 0) {
            return;
        }
        Util.showSanpupNotification(this, goodsId, getString(R.string.snapup_remind_message));
    }
}
