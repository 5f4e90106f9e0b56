/*
 * Runs at most one video preload at a time through TVKCacheManager and remembers the vid and
 * definition of the last preload that started. Each request first cancels the running task and
 * checks the context and vid. It then builds a PreloadParam from the video's skip positions and a
 * configured duration, starts the new task and stores its id. All public methods synchronize on
 * the instance, so a stop cannot interleave with a start.
 */
package com.tencent.submarine.android.component.player.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.PreloadInterface;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class PreloadController implements PreloadInterface {
    private static final String TAG = "PreloadController";

    /**
     * preloadedVid and definition are set only on a successful start and are never cleared by
     * stopPreloadTask. They keep describing the last started preload after it is stopped or a
     * later request fails.
     */
    @Nullable
    private String preloadedVid;

    @Nullable
    private String definition;

    // -1 表示当前没有预加载任务
    private int taskId = -1;

    @Nullable
    @Override
    public synchronized String getPreloadDefinition() {
        return definition;
    }

    @Nullable
    @Override
    public synchronized String getPreloadedVid() {
        return preloadedVid;
    }

    @Override
    public synchronized void preloadVideo(@Nullable Context context, @Nullable VideoInfo videoInfo) {
        preloadVideo(context, videoInfo, null);
    }

    @Override
    public synchronized void stopPreloadTask() {
        QQLiveLog.i(TAG, "stopPreoloadTask, taskId=" + taskId);
        if (taskId != -1) {
            TVKCacheManager.getInstance().stopPreloadById(taskId);
            // Resetting to -1 keeps a second stop call from stopping the same id again.
            taskId = -1;
        }
    }

    @Override
    public synchronized void preloadVideo(@Nullable Context context, @Nullable VideoInfo videoInfo,
                             ITVKPreloadMgr.IPreloadListener callback
    ) {
        QQLiveLog.i(TAG, "preload start");
        // Stopping comes before the checks, so even a request with a null context or an empty vid
        // cancels the running preload.
        stopPreloadTask();
        if (context == null) {
            QQLiveLog.i(TAG, "preload context empty");
            return;
        }
        if (videoInfo == null || StringUtils.isEmpty(videoInfo.getVid())) {
            QQLiveLog.i(TAG, "preload vid empty");
            return;
        }

        ITVKPreloadMgr.PreloadParam preloadParam = buildCacheParam(videoInfo.getVideoSkipStart(), videoInfo.getVideoSkipEnd());
        TVKPlayerVideoInfo playerVideoInfo = TVKInfoFactory.createInfo(videoInfo, false);
        TVKUserInfo userInfo = TVKInfoFactory.createUserInfo();
        // Needs a current definition on videoInfo; a null one throws here, after the old task has
        // already been stopped.
        String definitionName = videoInfo.getCurrentDefinition().getMatchedName();
        taskId = TVKCacheManager.getInstance().preloadVideo(context, userInfo, playerVideoInfo, definitionName, preloadParam, callback);
        QQLiveLog.i(TAG, "preload taskId =" + taskId + ",vid=" + videoInfo.getVid() + ",definition=" + definitionName);
        // A -1 id means no task started, and the fields then keep their previous values.
        if (taskId != -1) {
            this.preloadedVid = videoInfo.getVid();
            this.definition = definitionName;
        }
    }

    private ITVKPreloadMgr.PreloadParam buildCacheParam(final long videoSkipStart, final long videoSkipEnd) {
        ITVKPreloadMgr.PreloadParam preloadParam = new ITVKPreloadMgr.PreloadParam();
        preloadParam.setStartPositionMs(videoSkipStart);
        preloadParam.setSkipEndPositionMs(videoSkipEnd);
        preloadParam.setUseSurfaceView(false);
        // Negative configured durations are clamped to 0: -500 becomes 0, while 3000 stays 3000.
        // The config is read on every preload.
        preloadParam.setPreloadDurationMs(Math.max(0, TabManagerHelper.getConfigInt("config_preload_duration_ms")));

        return preloadParam;
    }
}
