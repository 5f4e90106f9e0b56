package com.tencent.touchstone.core;

import com.tencent.touchstone.core.api.NetworkCallback;
import com.tencent.touchstone.core.model.VideoConfigModel;

/**
 * Plain stand-in for the remote-config SDK's manager (the SDK is not in the tree): a refresh asks
 * the host's network hook for the config, keeps the one it gets and tells the listener; there is
 * no cache.
 */
public final class TouchstoneManager {

    private static final TouchstoneManager INSTANCE = new TouchstoneManager();

    private TouchstoneConfig config;
    private volatile VideoConfigModel current;

    private TouchstoneManager() {
    }

    public static TouchstoneManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(TouchstoneConfig config) {
        this.config = config;
        if (config.listener != null) {
            config.listener.onInit();
        }
    }

    public void refresh() {
        final TouchstoneConfig cfg = config;
        if (cfg == null || cfg.networkProxy == null) {
            return;
        }
        if (cfg.listener != null) {
            cfg.listener.onNetworkBegin();
        }
        cfg.networkProxy.fetchConfig(new NetworkCallback() {
            @Override
            public void onResult(boolean success, VideoConfigModel model) {
                if (success && model != null) {
                    current = model;
                }
                if (cfg.listener != null) {
                    cfg.listener.onNetworkFinish(success, model);
                }
            }
        });
    }

    /** The config of the last successful refresh, or null. */
    public VideoConfigModel getConfig() {
        return current;
    }
}
