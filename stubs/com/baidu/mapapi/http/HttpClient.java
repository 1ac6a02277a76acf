/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi.http), which no registry serves: the request callback, the device
 * parameters and the auth token. The token comes from Baidu's key check, which this build has not, so it is null
 * (callers then report an auth failure).
 */
package com.baidu.mapapi.http;

import android.os.Build;

public class HttpClient {

    public enum HttpStateError {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public abstract static class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return null;
    }

    public static String getPhoneInfo() {
        return "&os=android&mb=" + Build.MODEL + "&sv=" + Build.VERSION.RELEASE;
    }
}
