package com.tencent.qqlive.mediaad.videoad;

/**
 * What an in-player video ad controller asks of the player side that hosts it: the play position
 * of the ad player and a forced skip.
 */
public interface BaseAdListener {

    /**
     * The ad player's position in ms, counted over all ads of the request.
     */
    int reportPlayPosition();

    /**
     * Skips the current ad, or all remaining ads when skipAll is set.
     */
    void onForceSkipAd(boolean skipAll);
}
