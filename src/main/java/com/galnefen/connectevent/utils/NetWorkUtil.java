package com.galnefen.connectevent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 网络类型
 */
public class NetWorkUtil {

    /**
     * 移动网络时为其制式（TelephonyManager.NETWORK_TYPE_*），否则为 NETWORK_TYPE_UNKNOWN
     */
    public static int checkNetworkType(Context context) {
        // WiFi, no connection, or no ConnectivityManager all give NETWORK_TYPE_UNKNOWN, so the
        // caller cannot tell these apart.
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getSubtype();
        }
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    /**
     * WiFi 或 4G 才能支持视频
     */
    public static boolean isGoodNetSupportVideo(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected WiFi counts as good enough, whatever its speed.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        // On mobile data only LTE counts; 3G subtypes return false.
        return info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /**
     * 强制走移动数据网络，5.0 以下不支持返回 -1
     */
    public static int forceSendRequestByMobileData(Context context, ConnectivityManager.NetworkCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request asks for a cellular network with internet capability. The system reports the
        // granted network later through the callback.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        manager.requestNetwork(request, callback);
        // 0 only means the request was filed, not that a mobile network was granted.
        return 0;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
