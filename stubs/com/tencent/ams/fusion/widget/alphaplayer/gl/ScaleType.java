// Plain stand-in for the ad widget SDK's alpha-video scale types.
package com.tencent.ams.fusion.widget.alphaplayer.gl;

public enum ScaleType {
    FIT_XY,
    FIT_HEIGHT,
    FIT_START,
    FIT_CENTER,
    FIT_END,
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FOCUS_CROP,
}
