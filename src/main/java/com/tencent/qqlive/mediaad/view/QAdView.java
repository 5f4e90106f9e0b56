package com.tencent.qqlive.mediaad.view;

import android.view.ViewGroup;

/**
 * An ad view laid over the player: attached to a container, closed when the ad ends.
 */
public interface QAdView {

    void attachTo(ViewGroup container);

    void close();
}
