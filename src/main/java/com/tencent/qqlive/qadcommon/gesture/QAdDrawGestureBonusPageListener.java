/*
 * Callbacks through which the bonus page reports each user action (the action button while playing
 * or after the end, replay, mute, skip) and each video lifecycle point to its owner, which decides
 * what follows.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.content.Context;

import java.util.Map;

/**
 * Told about the events of the bonus page opened after a matched gesture.
 */
public interface QAdDrawGestureBonusPageListener {

    void onBonusPagePlayingActionButtonClick(Context context, boolean needOpenLandingPageInDefaultBrowser,
                                             Map<String, String> params);

    void onBonusPageEndActionButtonClick(Context context, boolean needOpenLandingPageInDefaultBrowser,
                                         Map<String, String> params);

    void onBonusPageReplayButtonClick();

    void onBonusPageMuteButtonClick(Context context, boolean mute);

    void onBonusPageSkipButtonClick();

    void onBonusPageVideoPlayStart(Context context, boolean mute);

    void onBonusPageVideoPlayFinish(Context context, boolean mute);

    /**
     * Lint limits cause to the values of the PlayNotFinishCause int def in QAdDrawGestureManager.
     */
    void onBonusPageVideoPlayNotFinish(Context context, @QAdDrawGestureManager.PlayNotFinishCause int cause);
}
