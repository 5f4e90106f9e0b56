package com.tencent.videolite.android.feedplayer;

import com.tencent.videolite.android.feedplayer.item.PlayerControllerFactory;
import com.tencent.videolite.android.feedplayer.player.DataConverter;
import com.tencent.videolite.android.feedplayer.player.PlayerFactory;
import com.tencent.videolite.android.preload.manager.PreloadTaskHandler;
import com.tencent.videolite.android.feedplayer.scroll.ScrollObserver;

import java.util.HashMap;

/**
 * 列表联播
 */
public class FeedPlayerManager {

    /**
     * Process-wide static settings, all null until set. The factory must be set before any
     * FeedPlayerApi is built. The visibility manager must be set before the first playItem or
     * stopCurrent.
     */
    private static PlayerFactory listener;
    private static PlayerControllerFactory factory;
    private static ScrollObserver visibilityManager;
    private static PreloadTaskHandler cacheManager;

    public static void setListener(PlayerFactory listener) {
        FeedPlayerManager.listener = listener;
    }

    public static void setFactory(PlayerControllerFactory factory) {
        FeedPlayerManager.factory = factory;
    }

    public static void setVisibilityManager(ScrollObserver visibilityManager) {
        FeedPlayerManager.visibilityManager = visibilityManager;
    }

    public static void setCacheManager(PreloadTaskHandler cacheManager) {
        FeedPlayerManager.cacheManager = cacheManager;
    }

    /**
     * The converters are handed straight to DataConverter and replace its static mapping.
     */
    public static void registerViewHolders(HashMap<Class, DataConverter.Converter> map) {
        DataConverter.setConverters(map);
    }

    public static PlayerFactory getListener() {
        return listener;
    }

    public static PlayerControllerFactory getFactory() {
        return factory;
    }

    public static ScrollObserver getVisibilityManager() {
        return visibilityManager;
    }

    public static PreloadTaskHandler getCacheManager() {
        return cacheManager;
    }
}
