package com.tencent.vectorlayout;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Native listener of a VLEventBus event; it never receives a null payload.
 */
public interface EventHandler {
    void onEvent(@NonNull String eventName, @NonNull JSONObject eventData);
}
