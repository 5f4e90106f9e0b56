// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TVKCommParams {
    private static Context applicationContext;
    private static String staGuid;
    private static String qq;
    private static final Map<String, String> freeNetFlowRequestMap = new HashMap<>();

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getStaGuid() {
        return staGuid;
    }

    public static String getQQ() {
        return qq;
    }

    /** The carrier free-flow params sent with requests; none without a carrier SDK. */
    public static Map<String, String> getFreeNetFlowRequestMap() {
        return freeNetFlowRequestMap;
    }
}
