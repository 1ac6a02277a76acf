/** Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces), which no registry serves: a page's alert/confirm answer, handed on to android.webkit.JsResult. */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
