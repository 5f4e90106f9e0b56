/*
 * Holds the feed player's process-wide collaborators as static fields: a player factory, a
 * controller factory, a visibility observer and a preload task handler. Setters store them, and
 * FeedPlayerApiImpl reads them through the getters. Each getter first calls installDefaults, which
 * runs PresenterBootstrap.register with the application context whenever no controller factory is
 * set. The first read therefore triggers registration if setFactory was never called.
 */
package com.tencent.videolite.android.feedplayer;

import com.tencent.videolite.android.feedplayer.item.PlayerControllerFactory;
import com.tencent.videolite.android.feedplayer.player.DataConverter;
import com.tencent.videolite.android.feedplayer.player.PlayerFactory;
import com.tencent.videolite.android.preload.manager.PreloadTaskHandler;
import com.tencent.videolite.android.feedplayer.scroll.ScrollObserver;

import com.tencent.videolite.android.presenter.PresenterBootstrap;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;

/**
 * 列表联播
 */
public class FeedPlayerManager {

    /**
     * Holds the PlayerFactory set through setListener.
     */
    private static PlayerFactory listener;
    private static PlayerControllerFactory factory;
    /**
     * Read by FeedPlayerApiImpl to add and remove its visibility callback.
     */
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
     * Passes the class-to-converter map straight to DataConverter; nothing is stored here.
     */
    public static void registerViewHolders(HashMap<Class, DataConverter.Converter> map) {
        DataConverter.setConverters(map);
    }

    public static PlayerFactory getListener() {
        installDefaults();
        return listener;
    }

    public static PlayerControllerFactory getFactory() {
        installDefaults();
        return factory;
    }

    public static ScrollObserver getVisibilityManager() {
        installDefaults();
        return visibilityManager;
    }

    public static PreloadTaskHandler getCacheManager() {
        installDefaults();
        return cacheManager;
    }

    /**
     * Until the player is set up, the set-up the older start runs (PresenterBootstrap.register) is
     * used.
     */
    private static void installDefaults() {
        // The check looks only at factory, so once a factory is set, no getter triggers
        // registration again, whatever the other three fields hold.
        if (factory == null) {
            PresenterBootstrap.register(AppGlobals.getAppContext());
        }
    }
}
