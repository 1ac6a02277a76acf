/*
 * Adds a typed data payload of type T to BaseJsonCallback, so one reply class can carry any kind
 * of data.
 */
package com.evmetro.lib.http;

/**
 * 带数据的服务端应答：{"code":200,"msg":"...","data":<T>,"serverTime":<long>}
 */
public class JsonCallback<T> extends BaseJsonCallback {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
