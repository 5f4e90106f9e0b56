// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public class TPPlayerMgr {
    public static boolean isProxyEnable() {
        return false;
    }

    public static void setPropertyBool(String key, boolean value) {
    }

    /** The duration of an offline record; the stand-in keeps no offline records. */
    public static long getOfflineRecordDurationMs(String vid, String streamId) {
        return 0L;
    }
}
