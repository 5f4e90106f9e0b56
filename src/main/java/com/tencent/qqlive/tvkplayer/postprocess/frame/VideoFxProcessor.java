/*
 * Extends the public video-effect processor interface with a few rendering hooks: an input
 * SurfaceTexture that may be null, a display Surface that may be null, a Frame sink that must not
 * be null, and calls to clear or list the applied effects.
 */
package com.tencent.qqlive.tvkplayer.postprocess.frame;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;

import java.util.ArrayList;

public interface VideoFxProcessor extends ITVKVideoFxProcessor
{
    @Nullable
    SurfaceTexture getSurfaceTexture();
    
    /**
     * 设置视频显示Surface，可为null
     * @param surface 显示Surface
     */
    void setSurface(@Nullable Surface surface);
    
    void setFrameSink(@NonNull Frame frame);
    
    /**
     * 清除所有视频特效
     */
    void clearEffects();
    
    /**
     * 获取所有视频特效列表
     */
    ArrayList<ITVKVideoFx> getEffects();
}
