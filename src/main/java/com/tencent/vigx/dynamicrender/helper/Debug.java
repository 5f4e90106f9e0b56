package com.tencent.vigx.dynamicrender.helper;

/**
 * Global debug switches of the engine.
 */
public final class Debug {
    /** Debug build: logs are written and invalid colours throw. */
    public static boolean sIsDebug = false;
    /** Draws a dashed outline around every element. */
    public static boolean sShowDebugLine = false;

    private Debug() {
    }
}
