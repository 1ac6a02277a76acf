/** Stand-in for Tencent X5 (com.tencent.smtt.sdk), which no registry serves: receives a value, such as the files a page asked for. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
