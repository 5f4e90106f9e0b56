/*
 * Extends the base plugin settings with two leak-specific fields. The copy constructor reuses
 * update(), so copying and later updates follow one path.
 */
package com.tencent.rmonitor.base.config.data;

import androidx.annotation.NonNull;

/**
 * Java memory leak plugin settings: how many loopers are watched and whether a leak dumps an
 * hprof by itself.
 */
public class MemoryLeakPluginConfig extends RPluginConfig {

    public int looperMaxCount = 1;

    public boolean enableAutoDump;

    public MemoryLeakPluginConfig() {
        // Plugin id 107 with mode bit 64, created disabled, with threshold 0 and sample ratio 0.1.
        super("java_memory_leak", 107, 64, false, 0, 0.1f);
    }

    public MemoryLeakPluginConfig(@NonNull MemoryLeakPluginConfig config) {
        super(config);
        // super copies the base fields, and update copies the two leak fields as well.
        update(config);
    }

    @Override
    public void update(RPluginConfig config) {
        super.update(config);
        // Another config type updates only the base fields and leaves looperMaxCount and
        // enableAutoDump unchanged.
        if (config instanceof MemoryLeakPluginConfig) {
            MemoryLeakPluginConfig leakConfig = (MemoryLeakPluginConfig) config;
            looperMaxCount = leakConfig.looperMaxCount;
            enableAutoDump = leakConfig.enableAutoDump;
        }
    }

    @NonNull
    @Override
    public MemoryLeakPluginConfig clone() {
        return new MemoryLeakPluginConfig(this);
    }
}
