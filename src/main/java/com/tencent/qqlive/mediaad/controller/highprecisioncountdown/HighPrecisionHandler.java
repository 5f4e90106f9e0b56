package com.tencent.qqlive.mediaad.controller.highprecisioncountdown;

/**
 * One job run on each tick (20 ms) of {@link QAdVideoAdHighPrecisionTimer} while the ad plays,
 * registered under its class name.
 */
public interface HighPrecisionHandler {

    /**
     * @param position      the ad player's position over all ads, in ms
     * @param preAdDuration the length of the ads before the current one, in ms
     * @param curPosition   the position within the current ad (position - preAdDuration)
     */
    void checkDoRepeatedWork(int position, int preAdDuration, int curPosition);
}
