package com.tencent.remote.config;

/**
 * Plain stand-in for the remote config SDK's value reader (a server-side service): no remote config
 * is fetched here, so every key answers the fallback its caller hands in.
 */
public final class MessageHandler {
    private MessageHandler() {
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
