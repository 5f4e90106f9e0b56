/*
 * Static holder for one process-wide data callback and item-bind listener, plus an enabled flag.
 * install sets both handlers. Each getter first calls SimpleAdapterHelper.init() while both fields
 * are still null, then returns its field. ViewItem.createView reads the listener through
 * getListener for every page it builds.
 */
package com.tencent.videolite.android.component.simperadapter;

import com.tencent.videolite.android.adapter.SimpleAdapterHelper;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.DataCallback;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.ItemBindListener;

/**
 * Static, process-wide holder. Until install runs, the getters install the older start's handlers.
 */
public class AdapterConfig {

    private static DataCallback adapter;
    private static ItemBindListener listener;
    private static boolean enabled;

    /**
     * Either argument may be null; a single non-null handler is enough to stop the getters from
     * calling SimpleAdapterHelper.init().
     */
    public static void install(DataCallback adapter, ItemBindListener listener) {
        AdapterConfig.adapter = adapter;
        AdapterConfig.listener = listener;
    }

    public static DataCallback getAdapter() {
        installDefaults();
        return adapter;
    }

    public static ItemBindListener getListener() {
        installDefaults();
        return listener;
    }

    /**
     * Until install runs, the handlers the older start installs (SimpleAdapterHelper.init) are used.
     */
    private static void installDefaults() {
        // Both fields must be null for init to run, so after a partial install neither getter
        // calls it.
        if (adapter == null && listener == null) {
            SimpleAdapterHelper.init();
        }
    }

    public static void setEnabled(boolean enabled) {
        AdapterConfig.enabled = enabled;
    }

    /**
     * Only stored and returned here; nothing in this class reads the flag.
     */
    public static boolean isEnabled() {
        return AdapterConfig.enabled;
    }
}
