package com.evmetro.znj.common;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.util.VersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上客户端版本
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String versionName = VersionUtils.getVersionName(ZNJApplication.getInstance().getContext());
        Request request = chain.request().newBuilder()
                .header("User-Agent", "AppVersion/" + versionName + "/ByAndroid")
                .build();
        return chain.proceed(request);
    }
}
