/*
 * Static checks that compare the state code of an IQADPlayer that may be null with one fixed value
 * per method. Each method returns false for a null player without calling getState(). A player
 * whose code matches none of 1, 2, 7 and 4 makes all four return false.
 */
package com.tencent.qadsdk.assistant;

import com.tencent.qadsdk.IQADPlayer;

public class QADPlayerHelper {


    public static boolean isLoadingVideo(IQADPlayer iqadPlayer) {
        if (iqadPlayer == null) {
            return false;
        }
        return iqadPlayer.getState() == 1;
    }

    public static boolean isVideoPrepared(IQADPlayer iqadPlayer) {
        if (iqadPlayer == null) {
            return false;
        }
        return iqadPlayer.getState() == 2;
    }


    public static boolean isPlayerError(IQADPlayer iqadPlayer) {
        if (iqadPlayer == null) {
            return false;
        }
        return iqadPlayer.getState() == 7;
    }


    public static boolean isPlayerRealCompleted(IQADPlayer iqadPlayer) {
        if (iqadPlayer == null) {
            return false;
        }
        return iqadPlayer.getState() == 4;
    }

}
