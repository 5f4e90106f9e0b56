package com.tencent.qqlive.qadcore.js;

import java.io.InputStream;

/**
 * WebView 请求拦截：返回要替代 url 响应的内容，null 表示不拦截。
 */
public interface InterceptRequestListener {
    InputStream handleInterceptRequest(String url);
}
