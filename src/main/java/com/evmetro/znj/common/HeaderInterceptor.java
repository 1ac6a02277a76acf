/*
 * Rewrites each outgoing request. Requests to one fixed host are sent instead to the scheme, host
 * and port of Constants.Host.TIME_SERVER, and every request gets a User-Agent that carries the
 * app's version name.
 */
package com.evmetro.znj.common;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.VersionUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上客户端版本；取服务器时间的 php 服务发往设置的地址
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String versionName = VersionUtils.getVersionName(ZNJApplication.getInstance().getContext());
        HttpUrl url = chain.request().url();
        if ("t.service.example".equals(url.host())) {
            // HttpUrl.get throws if TIME_SERVER is not a valid http or https URL. Only scheme,
            // host and port are replaced, so the original path and query stay.
            HttpUrl to = HttpUrl.get(Constants.Host.TIME_SERVER);
            url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        Request request = chain.request().newBuilder()
                .url(url)
                .header("User-Agent", "AppVersion/" + versionName + "/ByAndroid")
                .build();
        return chain.proceed(request);
    }
}
