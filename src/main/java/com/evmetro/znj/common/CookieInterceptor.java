/*
 * Passes every request on unchanged. When the response carries Set-Cookie headers, it logs them
 * together with the request's encoded path, and it never stores or changes cookies.
 */
package com.evmetro.znj.common;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录服务端下发的 Cookie（保存由 CookieJar 完成）
 */
public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        // OkHttp's headers returns an empty list when the header is absent, so responses without
        // cookies produce no log line.
        if (!cookies.isEmpty()) {
            Logger.d("Set-Cookie from %s: %s", chain.request().url().encodedPath(), cookies);
        }
        return response;
    }
}
