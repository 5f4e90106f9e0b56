package com.tencent.qqlive.mediaad.maxview;

/**
 * How a max view ad is shown: how long it counts down and the player heights its scale
 * animation goes between.
 */
public class QAdMaxViewInfo {
    private final int mTotalDuration;
    private final int mAnimEndHeight;
    private final int mAnimStartHeight;

    public QAdMaxViewInfo(int totalDuration, int animEndHeight, int animStartHeight) {
        mTotalDuration = totalDuration;
        mAnimEndHeight = animEndHeight;
        mAnimStartHeight = animStartHeight;
    }

    public int getTotalDuration() {
        return mTotalDuration;
    }

    public int getAnimEndHeight() {
        return mAnimEndHeight;
    }

    public int getAnimStartHeight() {
        return mAnimStartHeight;
    }
}
