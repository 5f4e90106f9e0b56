// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.vinfo.ckey;

import android.content.Context;

public class CKeyFacade {
    private static final CKeyFacade INSTANCE = new CKeyFacade();

    public static void setInterface(String appVersion, String channelId, Object reporter, Object config) {
    }

    public static CKeyFacade instance() {
        return INSTANCE;
    }

    public void init(Context context, String key, String guid) {
    }

    /** The stand-in has no key generator: it makes no key and answers an empty one. */
    public static String getCKey(String guid, long serverTimeSec, String vid, String appName, String platform,
            String sdtFrom, int[] externParams, int externParamsLength, String extra) {
        return "";
    }
}
