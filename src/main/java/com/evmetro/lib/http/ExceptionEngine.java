/*
 * Maps any Throwable from a request to an ApiException with one of the codes below and a display
 * message, testing the more specific types first. An existing ApiException, such as one thrown by
 * ApiErrorAwareConverterFactory, is returned as it is.
 */
package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的各种异常统一成 ApiException
 */
public class ExceptionEngine {

    /**
     * Local error codes, distinct from server codes such as 200.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, HTTP_ERROR);
            // The HTTP status goes into the message, e.g. a 404 shows 网络错误(404).
            ex.setDisplayMessage("网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, TIMEOUT_ERROR);
            ex.setDisplayMessage("网络连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.setDisplayMessage("网络连接失败");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.setDisplayMessage("解析错误");
        } else if (e instanceof IOException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.setDisplayMessage("网络错误");
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.setDisplayMessage("未知错误");
        }
        return ex;
    }
}
