// plain stand-in for the TVK/ThumbPlayer player SDK: no engine is loaded; getProxyFactory hands out the stand-in
// views and players of tvkplayer/api/TVKStandInProxyFactory (they keep the playback state and report it, and show nothing)
package com.tencent.qqlive.multimedia;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKStandInProxyFactory;

import java.util.Map;

public class TVKSDKMgr {
    private static final ITVKProxyFactory PROXY_FACTORY = new TVKStandInProxyFactory();
    private static OnLogListener logListener;
    private static OnLogReportListener logReportListener;
    private static boolean debugEnabled;
    private static String upc;

    public interface OnLogReportListener {
        void onLogReport(Map<String, String> report);
    }

    public interface OnLogListener {
        int d(String tag, String msg);

        int v(String tag, String msg);

        int i(String tag, String msg);

        int e(String tag, String msg);

        int w(String tag, String msg);
    }

    public interface NetworkUtilsListener {
    }

    public static ITVKProxyFactory getProxyFactory() {
        return PROXY_FACTORY;
    }

    public static void setOnLogListener(OnLogListener listener) {
        logListener = listener;
    }

    public static void setOnLogReportListener(OnLogReportListener listener) {
        logReportListener = listener;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnabled = enable;
    }

    public static void setUpc(String upcCode) {
        upc = upcCode;
    }

    public static void initSdkWithGuid(Context context, String appKey, String guid, String appName) {
        if (logListener != null) {
            logListener.i("TVKSDKMgr", "stand-in SDK, no engine loaded");
        }
    }

    /**
     * Adds nothing: the stand-in has no request parameters of its own.
     */
    public static Map<String, String> getRequestParamsMap(Map<String, String> params) {
        return params;
    }
}
