/*
 * Reports network state through the system ConnectivityManager, reached via the application
 * context held by ZNJApplication. The three checks are static and need no instance; getInstance
 * keeps one lazily created object. isConnected looks at whichever network is active, while the
 * other two ask about Wi-Fi or mobile data specifically and turn any exception into false.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evmetro.znj.ZNJApplication;

public class NetworkUtil {

	private static volatile NetworkUtil instance;

	public static synchronized NetworkUtil getInstance() {
		if (instance == null) {
			synchronized (NetworkUtil.class) {
				if (instance == null) {
					instance = new NetworkUtil();
				}
			}
		}
		return instance;
	}

	public NetworkUtil() {
		super();
		instance = this;
	}


    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ZNJApplication.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // No active network gives null, which is reported as disconnected; NetworkInfo.isConnected
        // is also false while a network is still connecting.
        if (networkInfo != null) {
            return networkInfo.isConnected();
        } else {
            return false;

        }
    }

    // 是否联wifi
    public static boolean isWifiConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ZNJApplication.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo can return null, for instance on a device without that network type;
            // calling isConnected then throws, and the catch below turns that into false.
            return info.isConnected();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 是否联数据流量,返回false可能没开流量也可能没开wifi，所以要先验证有没有联wifi
    public static boolean isMobileConnected() {

        try {
            ConnectivityManager cm = (ConnectivityManager) ZNJApplication.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Same lookup as isWifiConnected but for the mobile network type, with the same false
            // result on any exception.
            return info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
