/*
 * Queues asynchronous inflation of player layer layouts through AsyncInflateManager, either a
 * single layout on request or a fixed set of player layers at start-up. One instance exists, built
 * lazily by a holder class and reached through getInstance. For the start-up set, three panel
 * layouts are swapped for their quarter-panel variants when PlayerPanelTab reports the quarter
 * panel. The class itself holds no mutable state; all inflation and caching happen inside
 * AsyncInflateManager.
 */
package com.tencent.submarine.android.component.playerwithui.layer.pool;

import android.content.Context;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.log.QQLiveLog;

public class PlayerLayerPool {
    private static final String TAG = "PlayerLayerPool";
    /**
     * 预解析
     */
    private static final int INFLATE_COUNT = 2;
    /**
     * 预解析缓存的数量
     */
    private static final int MAX_CACHE_VIEW = 3;

    /**
     * Private so that the only instance is the one created by the SingleInstance holder.
     */
    private PlayerLayerPool() {

    }

    /**
     * Issues exactly one inflation request for layoutId, passing MAX_CACHE_VIEW as the cache
     * limit, whereas initCacheLayerView repeats each layout INFLATE_COUNT times.
     */
    public void generateLayerViewToCache(Context context, int layoutId) {
        AsyncInflateManager.getInstance().asyncInflateView(context, layoutId, MAX_CACHE_VIEW);
    }

    public void initCacheLayerView(Context context) {
        int panelMoreId = R.layout.panel_more;
        int panelEpisodeId = R.layout.panel_episode;
        int panelVideoIntroId = R.layout.panel_video_intro;
        // quarter面板时替换layout资源id
        if (PlayerPanelTab.isQuarterPlayerPanel()) {
            panelMoreId = R.layout.quarter_panel_more;
            panelEpisodeId = R.layout.quarter_panel_episode;
            panelVideoIntroId = R.layout.quarter_panel_video_intro;
        }
        // Eleven layouts in total; only the three panel ids chosen above differ between the normal
        // and quarter variants.
        int[] layoutIds = new int[]{
                R.layout.occlude_logo_layout,
                R.layout.controller_layout,
                R.layout.poster_layout,
                R.layout.lock_layout,
                R.layout.loading_layer_layout,
                R.layout.mobile_confirm_to_play_layout,
                panelMoreId,
                panelEpisodeId,
                panelVideoIntroId,
                R.layout.panel_split_ad,
                R.layout.panel_download,
        };
        // The whole list is walked INFLATE_COUNT times, so 2 × 11 = 22 requests are queued, each
        // with limit MAX_CACHE_VIEW = 3; within a pass the order follows the array.
        for (int i = 0; i < INFLATE_COUNT; i++) {
            for (int j = 0; j < layoutIds.length; j++) {
                int layoutId = layoutIds[j];
                AsyncInflateManager.getInstance().asyncInflateView(context, layoutId, MAX_CACHE_VIEW);
            }

        }
        QQLiveLog.i(TAG, "PlayerLayerPool initCacheLayerView");
    }

    public static PlayerLayerPool getInstance() {
        return SingleInstance.getInstance();
    }


    /**
     * The JVM initialises sInstance once, when this holder is first used, so the single
     * PlayerLayerPool is created lazily without explicit locking.
     */
    public static final class SingleInstance {
        private static final PlayerLayerPool sInstance = new PlayerLayerPool();

        private SingleInstance() {
        }

        public static PlayerLayerPool getInstance() {
            return sInstance;
        }
    }
}
