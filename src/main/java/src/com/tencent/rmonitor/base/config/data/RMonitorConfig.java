package com.tencent.rmonitor.base.config.data;

import android.util.SparseArray;

import com.tencent.rmonitor.base.config.PluginCombination;
import com.tencent.rmonitor.base.constants.PluginId;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;

/**
 * Holds this instance's plugin settings. Each one is cloned from the default config, so edits here
 * go to copies rather than to the default objects.
 */
public class RMonitorConfig {

    public float sampleRatio = 1.0f;

    public final ArrayList<String> safeMode = new ArrayList<String>();

    private final SparseArray<RPluginConfig> pluginConfigs = new SparseArray<>();

    /**
     * 服务端策略，用于配置后台下发的开关
     */
    private int serverSwitch = PluginCombination.Companion.getModeStable();

    public RMonitorConfig() {
        // Every id in ALL_PLUGIN_IDS needs a default config; a null default would throw on
        // clone().
        for (int pluginId: PluginId.ALL_PLUGIN_IDS) {
            RPluginConfig config = DefaultRPluginConfigMng.getDefaultConfig(pluginId);
            pluginConfigs.put(pluginId, config.clone());
        }
    }

    /**
     * Keeps only the mode bits the server switch allows, e.g. mode 0b110 with switch 0b100 gives
     * 0b100.
     */
    public int checkMode(int mode) {
        return mode & serverSwitch;
    }

    public RPluginConfig getPluginConfig(int pluginId) {
        return pluginConfigs.get(pluginId);
    }

    public void updateServerSwitch(int fromServerSwitch, boolean isServiceSwitchValid) {
        int tmpServerSwitch = 0;

        if (isServiceSwitchValid) {
            tmpServerSwitch = fromServerSwitch;
        }
        StringBuilder sb = new StringBuilder(300);
        sb.append("updateServerSwitch")
                .append(", fromServerSwitch:").append(fromServerSwitch)
                .append(", isServiceSwitchValid:").append(isServiceSwitchValid);

        sb.append(", {");
        for (int i = 0; i < pluginConfigs.size(); i++) {
            RPluginConfig pluginConfig = pluginConfigs.valueAt(i);

            // A plugin stays enabled only if all of its mode bits are set. For example, mode 0b11
            // against switch 0b01 disables it, and a mode of 0 always passes.
            if (isServiceSwitchValid) {
                pluginConfig.enabled = ((pluginConfig.pluginMode & fromServerSwitch)
                        == pluginConfig.pluginMode);
            } else {
                // Without a valid server switch, enabled flags stay unchanged and the switch is
                // rebuilt from the modes of the enabled plugins.
                if (pluginConfig.enabled) {
                    tmpServerSwitch |= pluginConfig.pluginMode;
                }
            }

            if (i > 0) {
                sb.append(", ");
            }
            sb.append(pluginConfig.name)
                    .append(":").append(pluginConfig.enabled);
        }
        sb.append("}, serverSwitch: ").append(tmpServerSwitch);

        Logger.INSTANCE.i("RMonitor_config", sb.toString());

        this.serverSwitch = tmpServerSwitch;
    }

    public RPluginConfig getPluginConfig(String name) {
        for (int i = 0; i < pluginConfigs.size(); i++) {
            RPluginConfig config = pluginConfigs.valueAt(i);
            if (config.name.equals(name)) {
                return config;
            }
        }
        // No plugin config has that name.
        return null;
    }
}
