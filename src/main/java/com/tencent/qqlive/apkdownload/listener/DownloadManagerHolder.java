/*
 * Holds the ApkDownloadStateMgr used by the listener layer. It is created when this class
 * initializes, which also registers its package listener and the reporter.
 */
package com.tencent.qqlive.apkdownload.listener;

import com.tencent.qqlive.apkdownload.ApkDownloadStateMgr;

public class DownloadManagerHolder {
    private static ApkDownloadApi manager = new ApkDownloadStateMgr();

    public static ApkDownloadApi getManager() {
        return manager;
    }
}
