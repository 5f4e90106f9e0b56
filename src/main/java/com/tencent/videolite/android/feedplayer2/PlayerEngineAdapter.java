/*
 * Bridges the preload manager's task interface to the player's preload singleton. startTask
 * converts the item to VideoInfo and returns the task id from preloadVideo, and stopTask later
 * passes that id back to stopPreload.
 */
package com.tencent.videolite.android.feedplayer2;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.preload.PlayerPreloadMgr;
import com.tencent.videolite.android.preload.manager.PreloadTaskHandler;
import com.tencent.videolite.android.feedplayer.player.DataConverter;

public class PlayerEngineAdapter implements PreloadTaskHandler {
    @Override
    public int startTask(Object item, boolean isLowSpeed) {
        VideoInfo videoInfo = (VideoInfo) DataConverter.convertValue(item);
        return PlayerPreloadMgr.getInstance().preloadVideo(videoInfo, isLowSpeed);
    }

    @Override
    public void stopTask(int taskId) {
        PlayerPreloadMgr.getInstance().stopPreload(taskId);
    }
}
