/*
 * Carries whether focus ad playback ended normally; the no-argument constructor leaves it false.
 */
package com.tencent.qadsdk;

public class QAdFocusStopPlayEvent {

    //false表示中途停止（切页）
    public boolean isNormalFinished;

    public QAdFocusStopPlayEvent(boolean isNormalFinished) {
        this.isNormalFinished = isNormalFinished;
    }
    public QAdFocusStopPlayEvent() {

    }
}
