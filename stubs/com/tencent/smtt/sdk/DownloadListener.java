/** Stand-in for Tencent X5 (com.tencent.smtt.sdk), which no registry serves: told when a page starts a download (android.webkit.DownloadListener). */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
