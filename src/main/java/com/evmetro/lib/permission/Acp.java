/*
 * Checks runtime permissions and, when some are missing, starts AcpActivity to ask for only those,
 * then reports the outcome to an AcpListener. A single instance, bound to the application context,
 * keeps the pending listener from the request until AcpActivity delivers the result. Only one
 * listener is held, so a second request made before the first result arrives replaces the first
 * listener.
 */
package com.evmetro.lib.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 onGranted，否则由 AcpActivity 向用户申请后回调
 */
public class Acp {

    private static Acp sInstance;

    private final Context mContext;
    private AcpListener mListener;

    private Acp(Context context) {
        // Holding the application context keeps the singleton from keeping an activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    public synchronized void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permission list also lands here and is reported as granted at once.
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        mListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, denied.toArray(new String[denied.size()]));
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        AcpListener listener = mListener;
        // Cleared before the listener is called, so a repeated or late result reaches it at most
        // once.
        mListener = null;
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Any permission without a matching grant result is treated as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
