/*
 * Contract for preloading a video and querying what was preloaded: the vid and the definition,
 * either of which may be null.
 */
package com.tencent.submarine.android.component.player.api;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;

public interface PreloadInterface {
    /**
     * Sentinel task id for the case where there is no preload task.
     */
    int NON_TASK_ID = -1;

    /**
     * 预加载视频
     */
    void preloadVideo(@Nullable Context context, @Nullable VideoInfo videoInfo);

    /**
     * 预加载视频
     */
    void preloadVideo(@Nullable Context context, @Nullable VideoInfo videoInfo, ITVKPreloadMgr.IPreloadListener preloadListener);

    /**
     * 停止预加载任务
     */
    void stopPreloadTask();

    /**
     * 获取已预加载的视频id
     */
    @Nullable
    String getPreloadedVid();

    /**
     * 获取预加载清晰度
     */
    @Nullable
    String getPreloadDefinition();


}
