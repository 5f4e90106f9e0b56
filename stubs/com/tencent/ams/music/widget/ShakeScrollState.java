// Plain stand-in for the ad widget SDK's scroll-widget states.
package com.tencent.ams.music.widget;

public enum ShakeScrollState {
    INIT,
    MOVE_LEFT,
    MOVE_RIGHT,
    COMPLETE,
    FIXED_LEFT,
}
