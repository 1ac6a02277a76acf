/*
 * Static helpers that fetch the AudioManager from the given context on every call, to ask whether
 * a wired headset is plugged in or speakerphone is on, or to switch speakerphone on or off.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 免提与耳机
 */
public class SpeakerUtil {

    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    public static boolean isSpeakerOpened(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    public static void setSpeakerOnOrOff(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(on);
    }
}
