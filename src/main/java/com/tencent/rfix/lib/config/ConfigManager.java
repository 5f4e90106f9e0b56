package com.tencent.rfix.lib.config;

/**
 * Holds the patch configuration that is in force (null until one is received).
 */
public class ConfigManager {

    private volatile PatchConfig currentConfig;

    public PatchConfig getCurrentConfig() {
        return currentConfig;
    }

    public void setCurrentConfig(PatchConfig config) {
        currentConfig = config;
    }
}
