/*
 * Reacts to list visibility events by preloading video data for shown items and, once the player
 * pool is full, warming up players for hidden items. Each shown batch first cancels the previous
 * batch's preloads through onRefresh. It then stores the request ids returned by PlayerPreloadMgr
 * in pendingIds so that the next refresh can stop them. Hidden items are converted to VideoInfo,
 * and a pooled player is obtained and prepared for each item that has a vid.
 */
package com.tencent.videolite.android.preload2;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.attachable.AttachableObserver;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Iterables;
import com.tencent.qqlive.player.pool.PlayerReusePool;
import com.tencent.qqlive.player.pool.ReusablePlayer;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.player.reuse.AbsReusablePlayer;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.preload.PlayerPreloadMgr;
import com.tencent.videolite.android.player.convert.VideoDataConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用播放器数据预加载器，使用播放器对vid进行视频数据预加载
 */
public class CommonPlayerPreloadImpl implements AttachableObserver {
    private Collection<Integer> pendingIds = new ArrayList<>(); // 记录视频ID，列表刷新后就停止滞留的视频下载

    @Override
    public void onItemsShown(List<Object> items) {
        onRefresh();
        // onRefresh has just emptied pendingIds, so first starts true and only the first item with
        // a vid is preloaded with that flag.
        boolean first = pendingIds.size() == 0;
        for (Object item : items) {
            VideoInfo videoInfo = (VideoInfo) VideoDataConverter.convert(item);
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVid())) {
                pendingIds.add(PlayerPreloadMgr.getInstance().preloadVideo(videoInfo, first));
                first = false;
            }
        }
    }

    @Override
    public void onItemsHidden(final List<Object> items) {

        // Warm-up runs only once the pool's entry count has reached its maximum size; below that,
        // the method does nothing.
        if (PlayerReusePool.getInstance().getEntries().size() < PlayerReusePool.getInstance().getMaxPoolSize()) {
            return;
        }

        if (AndroidUtils.isEmpty(items)) {
            return;
        }

        // Also requires the focused player to be an AbsReusablePlayer.
        if (!(PlayerReusePool.getInstance().getFocusedPlayer() instanceof AbsReusablePlayer)) {
            return;
        }

        for (Object item : items) {
            VideoInfo videoInfo = (VideoInfo) VideoDataConverter.convert(item);
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVid())) {
                Log.d("CommonPlayerPreloadImpl", "preloadPlayer,vid=" + videoInfo.getVid() + ",title=" + videoInfo.getTitle());
                // One player per hidden item with a vid is obtained, keyed by vid and play type.
                // It is prepared before it receives the VideoInfo.
                ReusablePlayer preloadPlayer = PlayerReusePool.getInstance().obtainPlayer(videoInfo.getVid(), videoInfo.getPlayType(), true);
                preloadPlayer.prepare();
                if (preloadPlayer instanceof AbsReusablePlayer) {
                    ((AbsReusablePlayer) preloadPlayer).setVideoInfo(videoInfo);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        Iterables.forEach(pendingIds, new Consumer<Integer>() {
            @Override
            public void accept(Integer requestId) {
                if (requestId != null) {
                    PlayerPreloadMgr.getInstance().stopPreload(requestId.intValue());
                }
            }
        });
        // Clearing after the loop means each request id is stopped only once; null ids are skipped
        // above.
        pendingIds.clear();
    }
}
