package com.tencent.vectorlayout;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Native side of a bundle's event bus: post events and register handlers by event name.
 */
public interface IVLEventBus {
    void postEvent(@NonNull String eventName, @NonNull JSONObject eventData);

    /**
     * @return the cookie that unregister takes
     */
    @NonNull
    String register(@NonNull String eventName, @NonNull EventHandler eventHandler);

    void unregister(@NonNull String cookie);
}
