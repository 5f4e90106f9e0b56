/*
 * Transitions between the idle, small and big cards, plus a reset.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard;

public interface IQADThreeCard {
    void onPopIdleCardView();

    void onPopSmallCardView();

    void onPopBigCardView();

    void onCloseBigCardView();

    void onPopReset();
}
