/*
 * Holds process-wide static state for the download proxy: an init flag, a download listener, a key
 * version and a Wi-Fi flag. Other classes read these through the getters, for example
 * TVKUserDataManager checks the Wi-Fi flag.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;

public class TVKDownloadProxy {

    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "TVKDownloadProxy.java";

    /**
     * Set only by initDownload and cleared by deInit; a cleared flag lets a later initDownload run
     * its checks again.
     */
    private static boolean isInit = false;
    private static IVBDownloadListener mDownloadListener = null;

    /**
     * Nothing shown here writes this, so getCkeyVer returns 0.
     */
    private static int cKeyVer = 0;
    private static boolean mIsWifiOn = false;

    public static void deInit() {
        isInit = false;
    }

    public static int getCkeyVer() {
        return cKeyVer;
    }

    public static IVBDownloadListener getDownloadListener() {
        return mDownloadListener;
    }

    public static boolean getWifiOn() {
        return mIsWifiOn;
    }

    public static synchronized void initDownload() {

        if (isInit) {
            return;
        }

        // Init fails only when the underlying proxy is neither initialised nor has an application
        // context; the flag then stays false, so the next call retries.
        if (!TVKTencentDownloadProxy.isInit() && TVKTencentDownloadProxy.getApplicationContext() == null) {
            return;
        }

        isInit = true;
    }

    public static boolean isInit() {
        return isInit;
    }

    /**
     * Reports true unconditionally.
     */
    public static boolean isP2PExist() {
        return true;
    }

    public static void setConfig() {

    }

    public static void setDownloadListener(IVBDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    /**
     * Defaults to false until set, which TVKUserDataManager treats as a mobile connection.
     */
    public static void setWifi(boolean isWifiOn) {
        mIsWifiOn = isWifiOn;
    }
}
