/*
 * Lazily creates one shared VBTeenGuardianService with double-checked locking; the volatile field
 * makes the published instance visible to all threads.
 */
package com.tencent.qqlive.modules.vb.teenguardian.service;

public class VBTeenGuardianServiceFactory {
    private static volatile IVBTeenGuardianService sService;

    public static IVBTeenGuardianService create() {
        if (sService != null) {
            return sService;
        }
        synchronized (VBTeenGuardianServiceFactory.class) {
            if (sService == null) {
                sService = new VBTeenGuardianService();
            }
            return sService;
        }
    }
}
