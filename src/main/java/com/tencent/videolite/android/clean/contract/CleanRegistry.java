package com.tencent.videolite.android.clean.contract;

import com.tencent.videolite.android.util.common.Supplier;

/**
 * Static holder. register must run before getService, which otherwise throws NullPointerException.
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
        return service.get();
    }

    public static CleanViewBinder getViewBinder() {
        return viewBinder;
    }
}
