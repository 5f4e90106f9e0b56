package com.tencent.qqlive.modules.vb.stabilityguard.impl.provider;

/**
 * Whether content providers are reached through unstable clients, so that a dying provider
 * process does not take this process with it. Set by the host through
 * StabilityGuardInitializer.setContentProviderUnstable; off until then.
 */
public class ProviderConfig {
    private static volatile boolean sUnstable = false;

    public static boolean isUnstable() {
        return sUnstable;
    }

    public static void setUnstable(boolean isUnstable) {
        sUnstable = isUnstable;
    }
}
