/*
 * Enumerates three timer states: started, paused and finished.
 */
package com.tencent.submarine.basic.basicapi.utils.countdown;

public enum TimerState {
    START,
    PAUSE,
    FINISH
}
