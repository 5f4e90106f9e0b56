/*
 * Keeps one URL string and one webview client string in static fields shared by all callers;
 * getters return null until a setter runs.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

public class QAdWebviewHelper {

    private static String url;
    private static String webviewClient;

    public static String getUrl() {
        return url;
    }

    /**
     * Replaces the single shared value, so the most recent call wins.
     */
    public static void setUrl(String url) {
        QAdWebviewHelper.url = url;
    }

    public static String getWebviewClient() {
        return webviewClient;
    }

    public static void setWebviewClient(String webviewClient) {
        QAdWebviewHelper.webviewClient = webviewClient;
    }

}
