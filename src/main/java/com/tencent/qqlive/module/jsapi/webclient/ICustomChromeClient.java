package com.tencent.qqlive.module.jsapi.webclient;

/**
 * A chrome client of the bridge: it takes the page's prompt calls that are bridge calls.
 *
 * @param <W> the web view type
 * @param <R> the prompt result type
 */
public interface ICustomChromeClient<W, R> {
    boolean onCustomJsPrompt(W webView, String url, String jsPrompt, String defaultValue, R result);
}
