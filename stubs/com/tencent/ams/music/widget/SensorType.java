// Plain stand-in for the ad widget SDK's scroll-widget sensor modes.
package com.tencent.ams.music.widget;

public enum SensorType {
    ORIENTATION,
    ACCELEROMETER,
    MIX,
}
