package com.tencent.videolite.android.component.simperadapter;

import com.tencent.videolite.android.component.simperadapter.recycler.callback.DataCallback;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.ItemBindListener;

/**
 * Static, process-wide holder. install must run before any ViewItem.createView, since that calls
 * getListener() without a null check.
 */
public class AdapterConfig {

    private static DataCallback adapter;
    private static ItemBindListener listener;
    /**
     * Stays false until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void install(DataCallback adapter, ItemBindListener listener) {
        AdapterConfig.adapter = adapter;
        AdapterConfig.listener = listener;
    }

    public static DataCallback getAdapter() {
        return adapter;
    }

    public static ItemBindListener getListener() {
        return listener;
    }

    public static void setEnabled(boolean enabled) {
        AdapterConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return AdapterConfig.enabled;
    }
}
