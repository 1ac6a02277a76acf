/*
 * Unchecked exception that carries a numeric error code alongside an optional user-facing message.
 */
package com.evmetro.lib.http.exception;

/**
 * 请求失败：code 为服务端错误码（或 ExceptionEngine 中的本地错误码），displayMessage 为给用户看的信息
 */
public class ApiException extends RuntimeException {

    private final int code;
    private String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * Wraps a cause. displayMessage stays null until setDisplayMessage is called, and getMessage
     * is derived from the cause.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
