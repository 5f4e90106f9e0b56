/*
 * Shares one preloader across the app; it is created on the first getInstance call through a
 * holder class that the JVM initialises lazily and once. Each shown batch cancels the previous
 * batch's preloads and starts new ones, storing their request ids in pendingIds for the next
 * refresh. Hidden items trigger no work.
 */
package com.tencent.videolite.android.preload2;

import android.text.TextUtils;

import com.tencent.qqlive.attachable.AttachableObserver;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Iterables;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.preload.PlayerPreloadMgr;
import com.tencent.videolite.android.player.convert.VideoDataConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单例的播放器数据预加载器
 */
public class SingletonPreloadImpl implements AttachableObserver {
    private static final class SingletonHolder {
        private static final SingletonPreloadImpl INSTANCE = new SingletonPreloadImpl();
    }

    private SingletonPreloadImpl() {

    }

    public static SingletonPreloadImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Collection<Integer> pendingIds = new ArrayList<>(); // 记录视频ID，列表刷新后就停止滞留的视频下载

    @Override
    public void onItemsShown(List<Object> items) {
        onRefresh();
        boolean first = pendingIds.size() == 0;
        for (Object item : items) {
            VideoInfo videoInfo = (VideoInfo) VideoDataConverter.convert(item);
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVid())) {
                // The flag is true only for the first item with a vid, since onRefresh has just
                // emptied pendingIds.
                pendingIds.add(PlayerPreloadMgr.getInstance().preloadVideo(videoInfo, first));
                first = false;
            }
        }
    }

    @Override
    public void onItemsHidden(final List<Object> items) {

    }

    @Override
    public void onRefresh() {
        // Stops every stored non-null request id from the previous batch.
        Iterables.forEach(pendingIds, new Consumer<Integer>() {
            @Override
            public void accept(Integer requestId) {
                if (requestId != null) {
                    PlayerPreloadMgr.getInstance().stopPreload(requestId.intValue());
                }
            }
        });
        // Cleared so that each stored id is stopped only once.
        pendingIds.clear();
    }
}
