/*
 * Holds the process-wide transport config. Both methods are synchronized on the class. Setting a
 * config resets the shared client so the next one is built from it, and reading a config before
 * any is set stores and returns the default.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportConfig;

/**
 * 网络层配置持有类，设置新配置时会重置OkHttpClient。
 */

public class TransportConfigHolder {

    private volatile static TransportConfig config;

    /**
     * 设置网络层的自定义配置
     *
     * @param config 配置
     */
    public synchronized static void setConfig(TransportConfig config) {
        // Null is accepted; getConfig then falls back to the default on its next call.
        TransportConfigHolder.config = config;
        OkHttpClientManager.getInstance().reset();
    }

    /**
     * 获取当前设置的网络层配置，未设置时使用默认配置
     *
     * @return  配置
     */
    synchronized static TransportConfig getConfig() {
        if (config == null) {
            config = TransportConfig.Builder.defaultConfig();
        }
        return config;
    }
}
