package com.tencent.rfix.lib.config;

import zq.ConfigCache;
import zq.ConfigResponse;
import zq.LightInteractiveView;

/**
 * Holds the patch configuration that is in force (null until one is received) and, as the
 * callback of {@link ConfigRequestTask}, the cache that a successful config pull leaves for the
 * next one.
 */
public class ConfigManager implements LightInteractiveView {

    private volatile PatchConfig currentConfig;

    private volatile ConfigCache cache;

    public PatchConfig getCurrentConfig() {
        return currentConfig;
    }

    public void setCurrentConfig(PatchConfig config) {
        currentConfig = config;
    }

    @Override
    public ConfigCache getCache() {
        return cache;
    }

    /**
     * A failed pull keeps the previous cache.
     */
    @Override
    public void onResponse(ConfigResponse response) {
        if (response.errorCode != 0 || response.request == null) {
            return;
        }
        ConfigCache newCache = new ConfigCache();
        newCache.cookie = response.cookie;
        newCache.lastClientInfoMd5 = response.request.clientInfoMD5;
        cache = newCache;
    }
}
