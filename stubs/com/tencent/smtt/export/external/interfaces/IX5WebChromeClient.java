/** Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces), which no registry serves: holds the full-screen view callback. */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
