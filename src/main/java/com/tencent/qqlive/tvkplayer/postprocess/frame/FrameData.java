/*
 * Public-field holder for one decoded frame, passed into and returned from processFrame, with no
 * behaviour or checks of its own.
 */
package com.tencent.qqlive.tvkplayer.postprocess.frame;

import java.util.HashMap;

/**
 * 解码后帧信息
 */
public class FrameData
{
    public byte[][] planes;
    public int[] strides;
    public int format;
    public long channelLayout;
    public int sampleRate;
    public int channels;
    public long pts;
    public int sampleCount;
    public HashMap<String, Long> extras;
}
