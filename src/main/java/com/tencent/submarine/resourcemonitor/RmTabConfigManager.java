/*
 * Parses the resource-monitor tab configuration once from the remote config string into a cached
 * ResourceTabConfig. It also hands callers per-resource CPU, memory and FPS settings taken from a
 * given ResourceTabConfig. When the requested entry is absent, each of these getters falls back to
 * a freshly built config that is off with a collect threshold of 2, so they never return null;
 * only getResourceTabConfig can return null.
 */
package com.tencent.submarine.resourcemonitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.Map;

class RmTabConfigManager {

    private static final String DEFAULT_FPS_KEY = "default";
    private static final long DEFAULT_COLLECT_THRESHOLD = 2;
    private static final int TOGGLE_CLOSE = 0x00;
    private static final int TOGGLE_OPEN = 0x01;
    /**
     * Lazily filled cache that stays null until initTabConfig assigns a non-null parse result.
     */
    private static ResourceTabConfig mResourceTabConfig = null;
    private static final String TAG = "RmTabConfigManager";

    public static @NonNull
    ResourceCommonConfig getCpuTabConfig(@NonNull ResourceTabConfig resourceTabConfig) {
        ResourceCommonConfig config = resourceTabConfig.getCpuTabConfig();
        return config == null ? getDefaultResourceConfig() : config;
    }

    private static ResourceCommonConfig getDefaultResourceConfig() {
        ResourceCommonConfig config = new ResourceCommonConfig();
        config.setEnabled(TOGGLE_CLOSE);
        config.setCollectThreshold(DEFAULT_COLLECT_THRESHOLD);
        return config;
    }

    public static @NonNull
    ResourceFpsConfig getFpsTabConfig(ResourceTabConfig resourceTabConfig, int tabIdx) {
        Map<String, ResourceFpsConfig> map = resourceTabConfig.getFpsTabConfig();
        if (Utils.isEmpty(map)) {
            return initDefaultFpsConfig();
        }

        ResourceFpsConfig fpsTabConfig;
        String idxKey = String.valueOf(tabIdx);
        // The tab-specific entry wins only when its key is present. For tabIdx 3 with keys "0" and
        // "default", the "default" entry is used. If "3" is present but maps to null, the
        // "default" key is not consulted and an off config is returned instead.
        if (map.containsKey(idxKey)) {
            fpsTabConfig = map.get(idxKey);
        } else {
            fpsTabConfig = map.get(DEFAULT_FPS_KEY);
        }
        return fpsTabConfig == null ? initDefaultFpsConfig() : fpsTabConfig;
    }

    public static @NonNull
    ResourceCommonConfig getMemoryTabConfig(@NonNull ResourceTabConfig resourceTabConfig) {
        ResourceCommonConfig config = resourceTabConfig.getMemoryTabConfig();
        return config == null ? getDefaultResourceConfig() : config;
    }

    public static @Nullable
    ResourceTabConfig getResourceTabConfig() {
        // If loading threw or produced null, every later call tries again.
        if (mResourceTabConfig == null) {
            initTabConfig();
        }
        return mResourceTabConfig;
    }

    private static @NonNull
    ResourceFpsConfig initDefaultFpsConfig() {
        ResourceFpsConfig config = new ResourceFpsConfig();
        config.setEnabled(TOGGLE_CLOSE);
        config.setCollectThreshold(DEFAULT_COLLECT_THRESHOLD);
        return config;
    }

    private static void initTabConfig() {
        if (mResourceTabConfig == null) {
            try {
                // 获取配置，并反序列化
                String moduleName = TabManagerHelper.getConfigString("vb_res_monitor_config");
                QQLiveLog.i(TAG, "[initTabConfig]: " + moduleName);
                mResourceTabConfig = new Gson().fromJson(moduleName, ResourceTabConfig.class);
            } catch (Exception e) {
                // Any exception during lookup or parsing is only logged, leaving the cache null.
                QQLiveLog.e(TAG, "[initTabConfig] exception: " + e.getMessage());
            }
        }
    }

    /**
     * Only the value 1 counts as on; 0 and any other number read as off.
     */
    public static boolean isEnable(int enabled) {
        return enabled == TOGGLE_OPEN;
    }
}
