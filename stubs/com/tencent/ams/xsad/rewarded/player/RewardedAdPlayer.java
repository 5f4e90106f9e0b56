// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.player;

import android.view.View;

/**
 * The player the host gives the SDK (as a class in RewardedAdConfig): the SDK makes one per ad
 * (a public constructor taking a Context), puts its view on the ad page and drives it.
 */
public interface RewardedAdPlayer {

    View getPlayerView();

    void openPlayer(String videoUrl, long startPositionMs);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getCurrentPositionMs();

    long getDurationMs();

    void setOutputMute(boolean mute);

    void setPlayerListener(PlayerListener listener);

    /** Player events, as the host's player reports them. */
    interface PlayerListener {
        void onPlayerEvent(int event, int arg1, int arg2, Object obj);
    }
}
