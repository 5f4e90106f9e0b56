// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tpplayer.tools;

import com.tencent.thumbplayer.api.capability.TPHDRVersionRange;

public class HdrRangeParser {
    public static boolean isHevcDisabled() {
        return true;
    }

    public static int getCodecLevel(int codecId) {
        return 0;
    }

    /** No range is read from the config: null, so nothing is listed. */
    public static TPHDRVersionRange parse(String config, String name) {
        return null;
    }
}
