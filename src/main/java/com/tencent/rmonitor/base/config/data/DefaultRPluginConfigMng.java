/*
 * Builds one default config per plugin id in a static table when the class loads. getDefaultConfig
 * serves entries from that table, and PluginCombination.modeStable ORs the pluginMode of every
 * known id from it.
 */
package com.tencent.rmonitor.base.config.data;

import android.util.SparseArray;

import com.tencent.rmonitor.base.constants.PluginId;

/**
 * The built-in settings of every plugin, before any update. Callers clone what they change.
 */
public class DefaultRPluginConfigMng {

    /**
     * Keyed by pluginId; each value is the single shared default instance for that id.
     */
    private static final SparseArray<RPluginConfig> DEFAULT_CONFIGS = new SparseArray<>();

    static {
        // Arguments are name, plugin id, mode bit, enabled, threshold and sample ratio. Several
        // plugins here have mode 0, which adds no bit to modeStable.
        add(new RPluginConfig("drop_frame", PluginId.DROP_FRAME, 8, false, 200, 0.1f));
        add(new RPluginConfig("looper_stack", PluginId.LOOPER_STACK, 4, false, 200, 0.1f));
        add(new RPluginConfig("db", PluginId.DB, 2, false, 0, 0.1f));
        add(new RPluginConfig("io", PluginId.IO, 1, false, 0, 0.1f));
        add(new MemoryLeakPluginConfig());
        // The two ceiling plugins share mode bit 128, so any switch with that bit covers both.
        add(new RPluginConfig("java_memory_ceiling_hprof", PluginId.MEMORY_CEILING_HPROF, 128, false, 90, 0.1f));
        add(new RPluginConfig("java_memory_ceiling_value", PluginId.MEMORY_CEILING_VALUE, 128, false, 90, 0.1f));
        add(new RPluginConfig("battery", PluginId.BATTERY, 65536, false, 0, 0.1f));
        add(new RPluginConfig("device", PluginId.DEVICE, 0, false, 0, 1.0f));
        add(new FdLeakPluginConfig());
        add(new RPluginConfig("big_bitmap", PluginId.BIG_BITMAP, 131072, false, 0, 0.1f));
        // Created disabled, with libc hooking on and a physical PSS limit of 1 GiB (1024 × 1024 ×
        // 1024 = 1073741824 bytes).
        add(new NatMemPluginConfig(false, 0, 0.1f, 0.1f, 4096, 4096, 50, false, true, 1024 * 1024L * 1024L));
        add(new RPluginConfig("looper_metric", PluginId.LOOPER_METRIC, 16, false, 200, 0.1f));
        add(new RPluginConfig("memory_quantile", PluginId.MEMORY_QUANTILE, 0, false, 0, 1.0f));
        add(new RPluginConfig("launch_metric", PluginId.LAUNCH_METRIC, 0, false, 0, 1.0f));
        add(new WorkThreadLagConfig());
    }

    private static void add(RPluginConfig config) {
        // put replaces an earlier entry with the same id, so a later add wins.
        DEFAULT_CONFIGS.put(config.pluginId, config);
    }

    /**
     * The default settings of pluginId, or a disabled config of that id when it has none.
     */
    public static RPluginConfig getDefaultConfig(int pluginId) {
        // Returns the shared instance, so changing it without cloning changes the default for
        // every caller.
        RPluginConfig config = DEFAULT_CONFIGS.get(pluginId);
        if (config == null) {
            // The fallback is created on each call and not stored. Its mode of 0 adds nothing when
            // modes are ORed.
            config = new RPluginConfig("plugin_" + pluginId, pluginId, 0, false, 0, 0f);
        }
        return config;
    }
}
