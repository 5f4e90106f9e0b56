// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
// No X5 core is ever loaded: init reports the system web view in use.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static volatile boolean sForceSysWebView;
    private static volatile boolean sSensitiveApiEnabled = true;
    private static volatile boolean sAutoCreateX5Webview = true;
    private static final Map<String, Object> sSettings = new HashMap<>();

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static synchronized void initTbsSettings(Map<String, Object> settings) {
        if (settings != null) {
            sSettings.putAll(settings);
        }
    }

    /** 0: no X5 core is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static int getTbsCoreVersion(Context context) {
        return 0;
    }

    public static int getTbsSDKVersion(Context context) {
        return 0;
    }

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }

    public static void disableSensitiveApi() {
        sSensitiveApiEnabled = false;
    }

    public static boolean isEnableSensitiveApi() {
        return sSensitiveApiEnabled;
    }

    public static void disableAutoCreateX5Webview() {
        sAutoCreateX5Webview = false;
    }
}
