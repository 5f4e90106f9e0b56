/*
 * Holds two mutable static switches and reports readiness from the enabled state of
 * ConfigFlags.nxComponentAndroidRemoteConfigOpen.
 */
package com.tencent.videolite.android.datamodel.flags;

import com.tencent.videolite.android.datamodel.config.ConfigFlags;

public final class FeatureFlags {
    public static boolean enabled = true;
    public static boolean debugMode = false;

    public static boolean isReady() {
        return ConfigFlags.nxComponentAndroidRemoteConfigOpen.isEnabled();
    }
}
