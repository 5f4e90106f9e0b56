/*
 * Groups the listener that pause-ad code uses to report attach, error and close events per pause
 * type and to ask whether a pause ad should show.
 */
package com.tencent.qqlive.mediaad.impl;

public interface PauseAdCallback {

    interface PauseAdListener {
        void onAdAttached(int pauseType, Object object);

        void onError(int pauseType, int errCode, String detailMsg);

        boolean shouldShow(int pauseType);

        void onAdClosed(int pauseType);
    }
}
