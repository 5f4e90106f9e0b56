package com.tencent.tab.sdk.core.export.config;

/**
 * The TAB server environment that requests go to and that names the cache files.
 */
public enum TabEnvironment {
    RELEASE,
    DEVELOP;

    /**
     * Enum constants are immutable, so the copy is the constant itself.
     */
    public static TabEnvironment deepCopy(TabEnvironment environment) {
        return environment;
    }

    /**
     * The part of a cache file name that stands for the environment; empty for none.
     */
    public static String toStorageName(TabEnvironment environment) {
        return environment == null ? "" : environment.name().toLowerCase();
    }
}
