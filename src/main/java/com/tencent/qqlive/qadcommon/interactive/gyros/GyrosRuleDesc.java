package com.tencent.qqlive.qadcommon.interactive.gyros;

/**
 * Rule of a gyroscope interaction: the direction to turn (1 anticlockwise, 0 clockwise), the
 * factor applied to the turned angle, the angle in degrees that completes it, the tip texts and
 * the times in ms after start when the tip shows and hides.
 */
public class GyrosRuleDesc {
    public int direction;
    public float ratio = 1.0f;
    public float finishRotation = 90f;
    public String title;
    public String desc;
    public long startTime;
    public long endTime;
    public String zipUrlStr;
}
