/*
 * Holds the response envelope fields, with getters and setters for a JSON mapper;
 * ApiErrorAwareConverterFactory compares code with CODE_SUCCESS.
 */
package com.evmetro.lib.http;

/**
 * 服务端应答外层：{"code":200,"msg":"...","serverTime":<long>}；code 为 200 表示成功
 */
public class BaseJsonCallback {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private long serverTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
