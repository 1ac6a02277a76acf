/** Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces), which no registry serves: a page's prompt answer, handed on to android.webkit.JsPromptResult. */
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
