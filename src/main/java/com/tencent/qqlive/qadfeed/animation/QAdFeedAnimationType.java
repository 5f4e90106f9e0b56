/*
 * Annotation holding int constants for feed animation kinds; BROKEN_WINDOW is 1.
 */
package com.tencent.qqlive.qadfeed.animation;

public @interface QAdFeedAnimationType {

    // 崩屏动画
    int BROKEN_WINDOW = 1;

}
