// Plain stand-in for the ad widget SDK's alpha-video frame layouts (colour and alpha halves).
package com.tencent.ams.fusion.widget.alphaplayer.gl;

public enum FormatType {
    ALIGNED,
    COMPRESS,
}
