/** Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces), which no registry serves: the certificate error of a page (android.net.http.SslError). */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
