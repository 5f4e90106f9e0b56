/*
 * Request-interception hook made of a URI filter check and two response builders. One builder uses
 * the platform WebView types and the other the X5 types, so one implementation can serve either
 * web core.
 */
package com.tencent.submarine.basic.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public interface OnWebInterceptRequest {

    boolean shouldIntercept(Uri uri);


    WebResourceResponse onWebInterceptRequest(WebResourceRequest request);

    com.tencent.smtt.export.external.interfaces.WebResourceResponse onWebInterceptRequest(com.tencent.smtt.export.external.interfaces.WebResourceRequest request);
}
