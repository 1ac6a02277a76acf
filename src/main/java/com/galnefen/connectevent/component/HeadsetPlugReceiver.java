/*
 * Switches the speaker each time a headset plug broadcast arrives.
 */
package com.galnefen.connectevent.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnefen.connectevent.utils.SpeakerUtil;

/**
 * 耳机插入时关闭免提，拔出时打开免提
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with a different action, or with no "state" extra, are ignored.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            // A state of 1 (plugged in) passes false, turning the speaker off. Any other state,
            // such as 0, passes true.
            SpeakerUtil.setSpeakerOnOrOff(context, intent.getIntExtra("state", 0) != 1);
        }
    }
}
