package com.tencent.videolite.android.clean.contract;

import com.tencent.videolite.android.clean.CleanManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.Supplier;

/**
 * Static holder. The older start registers the clean module (CleanManager.init) and its SDK init
 * has ended before a screen asks; where it never ran, the first getService or getViewBinder
 * registers it and runs that init to its end, so that the prompt's scan that the init starts comes
 * before the asking screen's own.
 */
public class CleanRegistry {

    private static Supplier<CleanService> service;

    private static CleanViewBinder viewBinder;

    public static void register(Supplier<CleanService> service, CleanViewBinder viewBinder) {
        CleanRegistry.service = service;
        CleanRegistry.viewBinder = viewBinder;
    }

    /**
     * Asks the supplier on every call. With CleanManager's supplier, each call returns a new
     * CleanServiceImpl.
     */
    public static CleanService getService() {
        if (service == null) {
            CleanManager.init(AppGlobals.getAppContext());
            CleanManager.initPelmelix(AppGlobals.getAppContext());
        }
        return service.get();
    }

    public static CleanViewBinder getViewBinder() {
        if (service == null) {
            CleanManager.init(AppGlobals.getAppContext());
            CleanManager.initPelmelix(AppGlobals.getAppContext());
        }
        return viewBinder;
    }
}
