package com.tencent.qqlive.qadcore.webview;

/**
 * May take over a tap on the web view's retry tip: true means handled, else the page reloads.
 */
public interface IQAdOnRetryViewClickInterceptListener {
    boolean onH5RetryViewClick();
}
