/*
 * Opens a URL in an external browser, trying the system browser package first and then letting
 * Android choose any app that can view it.
 */
package com.tencent.qqlive.qadcore.webview.business;

import android.content.Intent;
import android.net.Uri;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 用于各种business使用的工具类
 */
class QAdWebBusinessUtils {
    private static final String TAG = "QAdWebBusinessUtils";

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set; the second
     * try clears the package so any viewer can handle it, and if both fail the error is only
     * logged.
     */
    public static void openBrowser(final String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.browser");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean succ = false;
        try {
            QADUtilsConfig.getAppContext().startActivity(intent);
            succ = true;
        } catch (Exception e) {
            QAdLog.e(TAG, e, "openBrowser step1 failed!");
        }

        if (!succ) {
            try {
                intent.setPackage(null);
                QADUtilsConfig.getAppContext().startActivity(intent);
            } catch (Throwable e) {
                QAdLog.e(TAG, e, "openBrowser step2 failed!");
            }
        }
    }
}
