// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.core.downloadproxy.api;

/** Without the native download core there is no proxy: getTPDownloadProxy answers null. */
public class TPDownloadProxyFactory {
    private static boolean readyForDownload;

    public static void setReadyForDownload(boolean ready) {
        readyForDownload = ready;
    }

    public static ITPDownloadProxy getTPDownloadProxy(int platform) {
        return null;
    }

    public static void ensurePlayManagerService(TPDLProxyBindServiceCallback callback) {
    }
}
