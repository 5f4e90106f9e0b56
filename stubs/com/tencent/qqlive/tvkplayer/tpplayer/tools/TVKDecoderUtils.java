// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tpplayer.tools;

import android.content.Context;

public class TVKDecoderUtils {
    public static boolean isHardDecoderAvailable(Context context) {
        return false;
    }
}
