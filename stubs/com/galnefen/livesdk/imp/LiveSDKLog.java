// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// The engine's log: written to Android's log.
package com.galnefen.livesdk.imp;

import android.util.Log;

public class LiveSDKLog {

    public static void d(String msg) {
        Log.d("LiveSDK", msg);
    }
}
