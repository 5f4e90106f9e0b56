/*
 * Declares the callback that reports video frame events. reset clears state, onFrameChanged
 * reports the selected track, the track count and a Dimensions holder, and onFrameAvailable
 * delivers each FrameInfo with a media time in microseconds.
 */
package com.tencent.qqlive.tvkplayer.postprocess.frame;

/**
 * 视频帧回调接口
 */
public interface VideoFrameCallback
{
    /**
     * 重置相关状态
     */
    void reset();
    
    void onFrameChanged(int videoTrackSelected, int videoTraskCount, Dimensions dimensions);
    
    /**
     * 视频帧可用时回调。
     */
    void onFrameAvailable(FrameInfo frame, long mediaTimeUs);
    
    public static class Dimensions
    {
        /**
         * Every field starts at -1, so a field that was never set can be told apart from a real
         * index of 0.
         */
        public int videoIndex = -1;
        public int audioIndex = -1;
        public int subtitleIndex = -1;
        public int width = -1;
        public int height = -1;
        public int rotation = -1;
    }
    
    public static class Counters
    {
        public int index = 0;
        public int count = 0;
        public int offset = 0;
    }
    
    /**
     * 一帧视频帧的描述
     */
    public static class FrameInfo
    {
        public int flags = -1;
        public Counters stats;
        
        public byte[] data; // 视频帧数据
        public long timestampUs = -1;
        public long durationUs = -1;
    }
}
