package com.tencent.qqlive.tvkplayer.postprocess.frame;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;

/**
 * Audio effect processor applied to decoded frames returned by processFrame.
 */
public interface AudioFxFrameProcessor extends ITVKAudioFxProcessor
{
    /**
     * 处理解码后帧数据
     * @param in 输入帧数据
     * @return 返回帧数据
     */
    FrameData processFrame(FrameData in);
    
    /**
     * 是否启用音效处理
     * @return 启用返回true，否则false
     */
    boolean isEnabled();
    
    /**
     * 刷新音效相关处理数据
     */
    void flush();
}
