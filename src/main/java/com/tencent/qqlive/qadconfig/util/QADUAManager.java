/*
 * Holds a process-wide user agent string for ad requests, available only while the app config flag
 * enableAdSendRequestWithSystemUA is on. init(Context, String) reads the user agent once from a
 * freshly created DtWebView, after optionally setting the WebView data directory suffix.
 * init(String) sets the value directly and may overwrite it at any time.
 */
package com.tencent.qqlive.qadconfig.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADUAManager {

    public static final String TAG = "QADUAManager";

    private static QADUAManager mQADUAManager = new QADUAManager();

    private volatile boolean mHasInit = false;
    private String mUserAgentString;

    private QADUAManager() {
    }

    public static QADUAManager getInstance() {
        return mQADUAManager;
    }

    /**
     * Returns null whenever the flag is off, even if a user agent was stored while it was on.
     */
    public String getUserAgentString() {
        if (!hasOpen()) {
            return null;
        }
        return mUserAgentString;
    }

    public boolean hasOpen() {
        return QAdCommonConfigManager.shareInstance() != null && QAdCommonConfigManager.shareInstance().getAppConfig() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig().enableAdSendRequestWithSystemUA;
    }

    public void init(Context context, String dir) {
        if (!hasOpen()) {
            return;
        }
        if (mHasInit) {
            return;
        }
        QAdLog.d(TAG, "init");
        // The flag is set before the WebView work, so a later call returns early even if this one
        // throws.
        mHasInit = true;
        // Any failure setting the data directory suffix is swallowed, so the user agent is still
        // read. The suffix must be set before any WebView is created in the process.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!TextUtils.isEmpty(dir)) {
                    WebView.setDataDirectorySuffix(dir);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        DtWebView mWebView = new DtWebView(context);
        if (mWebView.getSettings() != null) {
            mUserAgentString = mWebView.getSettings().getUserAgentString();
        }
        QAdLog.d(TAG, "userAgent: " + mUserAgentString);
    }

    /**
     * Not guarded by mHasInit, so it replaces whatever the WebView-based init stored, and a later
     * WebView init is still skipped.
     */
    public void init(String userAgentString) {
        if (!hasOpen()) {
            return;
        }
        mUserAgentString = userAgentString;
        QAdLog.d(TAG, "userAgent: " + mUserAgentString);
    }

}
