// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
package com.galnefen.media;

public class PlayerReflection {

    public interface OnActionInvokeListener {
        void onActionInvoke(String action);
    }

    private static OnActionInvokeListener sListener;

    public static void setActionInvokeListener(OnActionInvokeListener listener) {
        sListener = listener;
    }
}
