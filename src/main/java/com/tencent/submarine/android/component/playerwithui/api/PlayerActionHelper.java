/*
 * Forwards pause and start requests to the given RichPlayer, with pause calling pausePlay(true)
 * and start calling startPlay().
 */
package com.tencent.submarine.android.component.playerwithui.api;

import androidx.annotation.NonNull;

public final class PlayerActionHelper {

    public static void pausePlayFromObject(RichPlayer richPlayer, @NonNull Object from) {
        richPlayer.pausePlay(true);
    }

    public static void startPlayFromObject(RichPlayer richPlayer, @NonNull Object from) {
        richPlayer.startPlay();
    }
}
