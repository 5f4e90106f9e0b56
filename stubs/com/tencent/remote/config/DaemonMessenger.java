package com.tencent.remote.config;

/**
 * Plain stand-in for the remote config SDK's messenger to its config daemon (a server-side service):
 * no daemon runs, so no layer config is pushed and {@link #getLayerConfig()} answers null.
 */
public final class DaemonMessenger {
    private static final DaemonMessenger INSTANCE = new DaemonMessenger();

    private DaemonMessenger() {
    }

    public static DaemonMessenger getInstance() {
        return INSTANCE;
    }

    public String getLayerConfig() {
        return null;
    }
}
