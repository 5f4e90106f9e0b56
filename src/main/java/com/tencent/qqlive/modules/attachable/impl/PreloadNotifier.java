/*
 * Static helpers that pass a preload list to an IPlayerPreloadListener, through preloadData for
 * data preloading or preloadPlayer for player preloading.
 */
package com.tencent.qqlive.modules.attachable.impl;

import java.util.List;

/**
 * 预加载通知者
 */
public final class PreloadNotifier {
    public static void notifyPreloadData(IPlayerPreloadListener listener, List preloadList, AttachContext attachContext) {
        listener.preloadData(preloadList);
    }

    public static void notifyPreloadPlayer(IPlayerPreloadListener listener, List preloadList, AttachContext attachContext) {
        listener.preloadPlayer(preloadList);
    }
}
