/** Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces), which no registry serves: goes on or stops after a certificate error, handed on to android.webkit.SslErrorHandler. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
