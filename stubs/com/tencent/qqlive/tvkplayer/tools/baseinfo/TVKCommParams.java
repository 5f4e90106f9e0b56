// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import android.content.Context;

public class TVKCommParams {
    private static Context applicationContext;
    private static String staGuid;
    private static String qq;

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
}
