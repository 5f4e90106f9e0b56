/*
 * Lazily creates one shared RAFTTabSDKService, caches it and hands it out behind the
 * IRAFTTabSDKService interface.
 */
package com.tencent.raft.tab.sdk.service;

public final class RAFTTabSDKServiceFactory {
    private static volatile IRAFTTabSDKService sTabSDKService;

    public static IRAFTTabSDKService create() {
        if (sTabSDKService == null) {
            synchronized (RAFTTabSDKServiceFactory.class) {
                // The second null check inside the lock stops two racing threads from each
                // building an instance. Because the field is volatile, threads that skip the lock
                // still see the published reference.
                if (sTabSDKService == null) {
                    sTabSDKService = new RAFTTabSDKService();
                }
            }
        }
        return sTabSDKService;
    }
}
