package com.tencent.qqlive.qaduikit.feed.model;

/**
 * 额外信息，用于feed流上报点击的坐标，默认值为-999
 */
public class QAdExtraInfo {
    /**  按下的x */
    public int downX = -999;
    /**  按下的y */
    public int downY = -999;
    /**  弹起后的x */
    public int upX = -999;
    /**  弹起后的y */
    public int upY = -999;
}
