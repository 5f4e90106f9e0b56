/*
 * Hands the listener the page's QADJsBridge together with its AdWebViewWrapper in one call.
 */
package com.tencent.qqlive.qadcore.union;

import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;

/**
 * 融合落地页的页面就绪回调。
 */
public interface QADUnionPageListener {
    void notifyPageReady(QADJsBridge jsBridge, AdWebViewWrapper adWebViewWrapper);
}
