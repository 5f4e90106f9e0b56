/*
 * Sets up the apk manager. init registers ApkDBImpl as the database for ApkDownloadParams
 * downloads, then initialises the server and the notification, report and toast managers in that
 * order. The class also holds the one database callback that dbCallback returns, which starts as
 * the no-op Empty implementation.
 */
package com.tencent.submarine.business.apkmanager;

import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.impl.ApkDBImpl;
import com.tencent.submarine.business.apkmanager.impl.ApkDownloadNotificationMgr;
import com.tencent.submarine.business.apkmanager.impl.ApkDownloadReportMgr;
import com.tencent.submarine.business.apkmanager.impl.ApkDownloadToastMgr;

public class ApkMgrModule {

    private static ApkDBCallback sDBCallback = new ApkDBCallback.Empty();

    public static ApkDBCallback dbCallback() {
        return sDBCallback;
    }

    public static void init() {
        DownloadV2Module.injectDB(ApkDownloadParams.class, new ApkDBImpl());
        ApkMgrServer.init();
        ApkDownloadNotificationMgr.getInstance().init();
        ApkDownloadReportMgr.getInstance().init();
        ApkDownloadToastMgr.getInstance().init();
    }

    /**
     * A null callback is ignored and the current one is kept, so dbCallback never returns null.
     */
    public static void setDBCallback(final ApkDBCallback callback) {
        if (null != callback) {
            sDBCallback = callback;
        }
    }
}
