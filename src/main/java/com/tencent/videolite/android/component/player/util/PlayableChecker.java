/*
 * Reports true when a non-null wrapper's state code is 0 or 3; a null wrapper yields false.
 */
package com.tencent.videolite.android.component.player.util;

import com.tencent.videolite.android.component.player.playback.NetVideoInfoWrapper;

public class PlayableChecker {

    public static boolean isIdleOrEnded(NetVideoInfoWrapper wrapper) {
        if (wrapper == null)
            return false;

        int state = wrapper.getState();
        return state == 0
                || state == 3;
    }
}
