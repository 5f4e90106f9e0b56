// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;

public class TPDownloadProxyHelper {
    private static Context context;
    private static boolean useService;
    private static ITPOfflineVinfoAdapter offlineVinfoAdapter;

    public static String getNativeLibVersion() {
        return "";
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setUseService(boolean use) {
        useService = use;
    }

    public static void setTPOfflineVinfoAdapter(ITPOfflineVinfoAdapter adapter) {
        offlineVinfoAdapter = adapter;
    }

    /** Without the native core no cached bytes can be found. */
    public static long verifyOfflineCacheSync(String cacheDir, String fileFormat, String resourceId, String keyId) {
        return 0;
    }

    public static String getHLSOfflineExttag(String vid, String lnk, int formatId, int randomKey) {
        return "";
    }
}
