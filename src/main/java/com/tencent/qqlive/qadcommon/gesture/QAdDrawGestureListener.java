package com.tencent.qqlive.qadcommon.gesture;

import java.util.Map;

/**
 * Told when the user starts drawing a gesture on the ad and whether the drawn gesture matched.
 */
public interface QAdDrawGestureListener {

    void onGestureStart();

    /**
     * @param isSuccess    the gesture matched
     * @param clickInfoMap the down and up positions of the gesture
     */
    void onGestureResult(boolean isSuccess, Map<String, String> clickInfoMap);
}
