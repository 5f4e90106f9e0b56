package com.tencent.qqlive.module.jsapi.api;

/**
 * Runs script for the bridge where there is no web view (a script engine host).
 */
public interface JavascriptEvaluator {
    void evaluateJavascript(String script);

    void call(String js, String method, int index, int p, boolean encoded, String json, boolean hasMore, int page);
}
