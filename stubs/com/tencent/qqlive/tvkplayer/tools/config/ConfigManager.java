// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.tools.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final List<TVKConfigChangedListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Listeners are stored, never notified, unlike the SDK.
     */
    public void addListener(TVKConfigChangedListener listener) {
        listeners.add(listener);
    }
}
