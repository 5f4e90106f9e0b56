package com.tencent.qqlive.tvkplayer.postprocess.frame;

/**
 * 帧数据接口
 */
public interface Frame
{
}
